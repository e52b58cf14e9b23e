/*
 * Gson fills the private fields by reflection from the JSON names; a key missing from the JSON
 * leaves its getter returning null.
 */
package auth;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens an SDK auth endpoint answers with: {"accessToken": ..., "refreshToken": ...}.
 */
public final class AuthResponse {
    @SerializedName("accessToken")
    private String mAccessToken;

    @SerializedName("refreshToken")
    private String mRefreshToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
