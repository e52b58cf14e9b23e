/*
 * Gson body holding a refresh token, used by both refresh and logout.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {

    @SerializedName("refreshToken")
    private String mRefreshToken;

    public RefreshTokenRequest(String refreshToken) {
        mRefreshToken = refreshToken;
    }

}
