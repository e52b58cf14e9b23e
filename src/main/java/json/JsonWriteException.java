/*
 * Unchecked error for a JSON write failure.
 */
package json;

/**
 * Wraps an I/O failure while writing JSON, so callers need not declare it.
 */
public class JsonWriteException extends RuntimeException {
    /**
     * super(cause) makes the message the cause's toString.
     */
    public JsonWriteException(Throwable cause) {
        super(cause);
    }
}
