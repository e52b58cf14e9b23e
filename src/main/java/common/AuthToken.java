/*
 * An immutable holder of the two session tokens; a new pair means a new AuthToken object.
 */
package common;

/** The SDK session's tokens: the access token sent with each call and the refresh token that renews it. */
public final class AuthToken {
    public final String accessToken;
    public final String refreshToken;

    public AuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
