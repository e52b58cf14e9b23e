/*
 * Implementations pass each failure on to the waiting callback; a signup failure also comes with
 * the request's parameters.
 */
package callbacks;

import app.util2.CompositeCallback;
import app.util2.Dispatcher;
import java.util.Map;

/** Handles a failed silent login or anonymous signup by telling the given callback. */
public interface AuthFailureHandler {
    void onLoginFailed(CompositeCallback callback);

    void onSignupFailed(Map<?, ?> params, Dispatcher callback);
}
