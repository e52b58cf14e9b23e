/*
 * Gson body for login: credentials under authenticationDetails and device data under
 * deviceDetails. RegistrationRequest extends it.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("authenticationDetails")
    private AuthenticationDetails mAuthenticationDetails;

    @SerializedName("deviceDetails")
    private DeviceDetails mDeviceDetailsRequestObject;

    /**
     * Both parts are stored as given, and a null part is left out of the JSON by Gson's default
     * settings.
     */
    public LoginRequest(AuthenticationDetails authenticationDetails, DeviceDetails deviceDetails) {
        mAuthenticationDetails = authenticationDetails;
        mDeviceDetailsRequestObject = deviceDetails;
    }
}
