/*
 * Callback with one method for each outcome of a server request.
 */
package app.results;

import com.google.android.gms.internal.measurement.x_2;

/** Told how a request to the SDK's server ended: its result, or the failed response. */
public interface ResultListener {
    void onSuccess(Object result);

    void onRequestFailed(x_2 error);
}
