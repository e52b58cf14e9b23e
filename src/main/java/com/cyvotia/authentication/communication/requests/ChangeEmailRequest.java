/*
 * Gson body carrying a new address under the email key.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class ChangeEmailRequest {

    @SerializedName("email")
    private String newEmail;
}
