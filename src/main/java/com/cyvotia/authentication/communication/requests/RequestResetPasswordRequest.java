/*
 * Gson body carrying the address for a password reset under userEmail.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class RequestResetPasswordRequest {

    @SerializedName("userEmail")
    private String mEmail;
}
