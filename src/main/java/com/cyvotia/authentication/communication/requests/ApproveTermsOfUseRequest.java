/*
 * Gson body with the accepted terms-of-use version, sent to approveTermsOfUse.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class ApproveTermsOfUseRequest {

    @SerializedName(value = "termsOfUseVersion")
    private String mTermsOfUseVersion;

    @Override
    public final String toString() {
        // The text uses the JSON key as its label, for example {termsOfUseVersion = '2'}.
        return "{termsOfUseVersion = '" + mTermsOfUseVersion + "'}";
    }
}
