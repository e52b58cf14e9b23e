/*
 * Credentials nested in login, registration and elevation bodies under applicationId, email and
 * password.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class AuthenticationDetails {

    @SerializedName("applicationId")
    private String mApplicationId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    /**
     * Values are stored as given, with no checks for null or empty.
     */
    public AuthenticationDetails(String applicationId, String email, String password) {
        mApplicationId = applicationId;
        mEmail = email;
        mPassword = password;
    }
}
