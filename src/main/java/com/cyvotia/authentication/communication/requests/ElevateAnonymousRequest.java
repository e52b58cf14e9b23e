/*
 * Gson body for elevateAnonymous, pairing user names under setUserDetails with credentials under
 * authenticationDetails.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class ElevateAnonymousRequest {

    @SerializedName("setUserDetails")
    private UserDetails mUserDetailsRequestObject;

    @SerializedName("authenticationDetails")
    private AuthenticationDetails mAuthenticationDetails;
}
