/*
 * Turns a login or renewal response into an in-memory AuthToken and a persisted, encrypted refresh
 * token. storeToken is static and takes the manager as a parameter. It validates both tokens,
 * encrypts the refresh token, writes the preference, then updates cachedToken. Any early null
 * return leaves both storage and cache untouched. The access token is never persisted here.
 */
package services;

import android.content.Context;
import android.text.TextUtils;

import auth.AuthResponse;
import com.cyvotia.authentication.communication.networkLayer.rest.AuthRepository;
import common.AuthToken;
import core.TokenCipher;
import listeners.TokenListener;
import prefs.PrefsStore;

/**
 * The SDK session's token keeper: the refresh token is stored encrypted in PrefsStore under
 * "refreshToken", the current tokens are cached in memory. api is the AuthRepository that renews
 * them; tokenListener is told after a renewed token has been stored.
 */
public final class AuthManager {
    public final Context context;
    public final TokenCipher cipher;
    public final AuthRepository api;
    public final TokenListener tokenListener;
    /**
     * Holds plaintext tokens; storeToken sets it when it succeeds.
     */
    public AuthToken cachedToken;

    public AuthManager(Context context, TokenCipher cipher, AuthRepository api, TokenListener tokenListener) {
        this.context = context;
        this.cipher = cipher;
        this.api = api;
        this.tokenListener = tokenListener;
    }

    /**
     * Caches the response's tokens and stores the refresh token encrypted. Null when the response
     * lacks a token or the refresh token cannot be encrypted.
     */
    public static AuthToken storeToken(AuthManager manager, AuthResponse response) {
        // Both tokens must be non-empty, so a response with only an access token is rejected.
        if (response == null || TextUtils.isEmpty(response.getAccessToken()) || TextUtils.isEmpty(response.getRefreshToken())) {
            return null;
        }
        String encrypted = manager.cipher.encrypt(response.getRefreshToken());
        // A null or empty cipher result counts as failure, and it is checked before anything is
        // written.
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        // Overwrites any refresh token stored earlier; only the encrypted form is stored.
        PrefsStore.from(manager.context).getEditor().putString("refreshToken", encrypted).apply();
        // The cached token keeps the plaintext refresh token, not the encrypted one.
        AuthToken token = new AuthToken(response.getAccessToken(), response.getRefreshToken());
        manager.cachedToken = token;
        return token;
    }
}
