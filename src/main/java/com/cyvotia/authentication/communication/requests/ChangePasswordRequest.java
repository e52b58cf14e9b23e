/*
 * Gson body for changePassword that sends the current password as oldPassword and the new one as
 * password.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String mOldPassword;

    @SerializedName("password")
    private String mNewPassword;

}
