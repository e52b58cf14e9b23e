/*
 * Reads and writes two string keys in one app-private SharedPreferences file; any other keys in
 * that file are left untouched.
 */
package token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the SDK session's tokens in the private preferences file "copilot_auth".
 */
public final class TokenStorageProvider {
    private final SharedPreferences preferences;

    public TokenStorageProvider(Context context) {
        preferences = context.getSharedPreferences("copilot_auth", Context.MODE_PRIVATE);
    }

    /** Null and empty count as absent. */
    public boolean hasRefreshToken() {
        return !TextUtils.isEmpty(getRefreshToken());
    }

    public String getRefreshToken() {
        return preferences.getString("refreshToken", null);
    }

    public String getAccessToken() {
        return preferences.getString("accessToken", null);
    }

    public void saveTokens(String accessToken, String refreshToken) {
        // One editor stores both tokens together. apply updates memory at once and writes to disk
        // in the background, and a null token removes its key.
        preferences.edit().putString("accessToken", accessToken).putString("refreshToken", refreshToken).apply();
    }

    public void clear() {
        // Removes only the two token keys; afterwards hasRefreshToken is false and both getters
        // return null.
        preferences.edit().remove("accessToken").remove("refreshToken").apply();
    }
}
