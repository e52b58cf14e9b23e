/*
 * IOException subtype whose only constructor takes a message string.
 */
package app.error;

import java.io.IOException;

public final class FetchException extends IOException {
    public FetchException(String msg) {
        super(msg);
    }
}
