/*
 * No-argument callback; the refreshed token itself is not passed along.
 */
package listeners;

/** Told after a refreshed auth token has been stored. */
public interface TokenListener {
    void onTokenRefreshed();
}
