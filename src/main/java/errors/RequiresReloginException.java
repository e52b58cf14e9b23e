package errors;

import java.io.IOException;

/** The server no longer accepts the session's refresh token (401 or 403): the user must sign in again. */
public final class RequiresReloginException extends IOException {
    public RequiresReloginException(String message) {
        super(message);
    }
}
