/*
 * An immutable pair of an error code and its cause, kept as CameraController's stateError;
 * toString prints both for logs.
 */
package camerabase;

/** Why a camera entered an error state: a code (4 configuring the session failed) and the cause. */
public final class CameraStateError {
    public final int code;
    public final Throwable cause;

    public CameraStateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CameraStateError{code=" + code + ", cause=" + cause + "}";
    }
}
