/*
 * Implementations get the failure's error as the only argument and return nothing.
 */
package login;

import errors.DebuggableError;

/** Told that a silent login failed, with the SDK's error kind. */
public interface LoginFailureCallback {
    void onLoginFailed(DebuggableError error);
}
