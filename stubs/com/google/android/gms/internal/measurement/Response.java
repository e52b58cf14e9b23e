package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the SDK's failed-request response that R8 moved into this package: the HTTP status
 * (0 when no answer came), the server's error code (such as "common.missingFields"), its message,
 * and the failure when the request never got an answer.
 */
public class Response {
    public int statusCode;
    public String errorCode;
    public String message;
    public Throwable failure;

    /**
     * The failed answer of an SDK REST call: its status, and the errorCode and message of its
     * JSON error body when it has one.
     */
    public static Response of(retrofit2.Response<?> answer) {
        Response response = new Response();
        response.statusCode = answer.code();
        try (okhttp3.ResponseBody body = answer.errorBody()) {
            com.google.gson.JsonObject error = body == null ? null
                    : new com.google.gson.Gson().fromJson(body.string(), com.google.gson.JsonObject.class);
            if (error != null && error.has("errorCode")) {
                response.errorCode = error.get("errorCode").getAsString();
            }
            if (error != null && error.has("message")) {
                response.message = error.get("message").getAsString();
            }
        } catch (java.io.IOException | com.google.gson.JsonParseException | IllegalStateException e) {
            response.message = answer.message();
        }
        return response;
    }
}
