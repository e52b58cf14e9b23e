/*
 * An IOException carrying a message and its cause, so handlers catching IOException also receive
 * it.
 */
package app.state;

import java.io.IOException;

public final class FetchException extends IOException {

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
