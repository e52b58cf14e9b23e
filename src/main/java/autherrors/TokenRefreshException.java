/*
 * Unchecked and holding only a message, so no cause is attached.
 */
package autherrors;

/** Refreshing the auth token failed for a reason other than a missing token or an I/O error. */
public class TokenRefreshException extends RuntimeException {
    public TokenRefreshException(String message) {
        super(message);
    }
}
