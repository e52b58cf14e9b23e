/*
 * Unchecked error for a parse failure, carrying the original error.
 */
package json;

/**
 * Thrown when text handed to JsonMapper is not valid JSON for the requested type.
 */
public class JsonParseException extends RuntimeException {
    /**
     * Reuses the cause's message as its own.
     */
    public JsonParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
