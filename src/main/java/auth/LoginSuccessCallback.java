/*
 * One method, so a lambda can serve as this callback.
 */
package auth;

/** Told that a silent login succeeded, with its (empty) result. */
public interface LoginSuccessCallback {
    void onLoginSucceeded(Object result);
}
