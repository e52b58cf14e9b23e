/*
 * Static helpers that hand a login error to a CompositeCallback's onLoginFailed and a signup error
 * to a Dispatcher's onFailure; the error's type picks the overload.
 */
package callbacks;

import app.util2.CompositeCallback;
import app.util2.Dispatcher;
import com.cyvotia.authentication.model.enums.LoginSilentlyError;
import com.cyvotia.authentication.model.enums.SignupAnonymouslyError;

/** Delivers an auth error to the callback waiting for the result. */
public final class Logger2 {
    private Logger2() {}

    public static void deliverError(LoginSilentlyError error, CompositeCallback callback) {
        callback.onLoginFailed(error);
    }

    public static void deliverError(SignupAnonymouslyError error, Dispatcher callback) {
        callback.onFailure(error);
    }
}
