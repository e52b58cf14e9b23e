/*
 * Unchecked, so it passes up through callers without a throws clause.
 */
package autherrors;

/** The stored auth token is missing or unusable; the session has to log in again. */
public class TokenException extends RuntimeException {
    public TokenException(String message) {
        super(message);
    }
}
