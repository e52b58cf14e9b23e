/*
 * A Retrofit callback that only logs how sending an alert SMS went. kind is stored but never read,
 * so every instance logs the same messages.
 */
package app.util2;

import logging.AppLog;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a request whose result only gets logged; kind 18 is the alert SMS sent through the SMS
 * REST API.
 */
public final class CallbackDispatcher implements Callback<ResponseBody> {
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit also delivers non-2xx answers here; isSuccessful separates them from 2xx ones.
        if (response.isSuccessful()) {
            AppLog.logInfo("Alert SMS sent: %s", response.code());
        } else {
            AppLog.logInfo("Alert SMS refused: %s %s", response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached when the call could not be made or its answer could not be read, so no response
        // code exists.
        AppLog.logWarning(t, "Alert SMS failed: %s", t.getMessage());
    }
}
