/*
 * Registration body that reuses the login credentials and device fields and adds user details and
 * consents.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

import consent.ConsentRequestObject;

public class RegistrationRequest extends LoginRequest {

    /**
     * The only constructor never sets this or the consent field. Gson's default settings omit null
     * fields, so neither appears in the JSON.
     */
    @SerializedName("setUserDetails")
    private UserDetails mUserDetailsRequestObject;

    @SerializedName("consent")
    private ConsentRequestObject mConsentRequestObject;

    /** A registration without user details or consents. */
    public RegistrationRequest(AuthenticationDetails authenticationDetails, DeviceDetails deviceDetails) {
        super(authenticationDetails, deviceDetails);
    }
}
