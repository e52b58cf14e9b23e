/*
 * Gson fills the private fields by reflection from the JSON keys in SerializedName, so the field
 * names need not match the JSON.
 */
package app.auth;

import com.cyvotia.user.model.AccountStatus$EmailVerificationStatus;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST /v4/auth/me/changeEmail: the new address and whether it is verified yet.
 */
public class ChangeEmailResult {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("emailVerificationStatus")
    private AccountStatus$EmailVerificationStatus mEmailVerificationStatus;
}
