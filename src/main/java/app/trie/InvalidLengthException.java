/*
 * Unchecked, so callers need not declare it; the message carries the length that was rejected.
 */
package app.trie;

/** Thrown when a byte run does not have the length its data type needs. */
public final class InvalidLengthException extends RuntimeException {
    public InvalidLengthException(int length) {
        super("Invalid length: " + length);
    }
}
