/*
 * Implemented by the callers of SDK requests; the result comes as a plain Object that they cast.
 */
package callbacks;

import com.google.android.gms.internal.measurement.x_2;

/** The outcome of an SDK request: onResult with the parsed answer, or onError with the failed response. */
public interface ResponseCallback {
    void onResult(Object result);

    void onError(x_2 error);
}
