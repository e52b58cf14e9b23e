/*
 * Gson request body for anonymous registration, made of the application id, the device details and
 * a consent object built from a name-to-flag map.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import consent.ConsentRequestObject;

public class AnonymousRegistrationRequest {
    public AnonymousRegistrationRequest(String applicationId, DeviceDetails deviceDetailsRequest,
                                        Map<String, Boolean> consentDetails) {

        mApplicationId = applicationId;

        mDeviceDetailsRequestObject = deviceDetailsRequest;

        // A null map leaves the list null, so ConsentRequestObject gets null. An empty map gives
        // an empty list.
        ArrayList<ConsentRequestObject.ConsentModel> consents = null;
        if (consentDetails != null) {
            consents = new ArrayList<>();
            Set<String> keys = consentDetails.keySet();
            for (String key : keys) {
                // Unboxing a null map value throws NullPointerException.
                boolean value = consentDetails.get(key);
                consents.add(new ConsentRequestObject.ConsentModel(key, value));
            }
        }
        // A consent object is always created, even when the list is null.
        mConsentRequestObject = new ConsentRequestObject(consents);
    }

    @SerializedName(value = "applicationId")
    private final String mApplicationId;

    @SerializedName(value = "deviceDetails")
    private final DeviceDetails mDeviceDetailsRequestObject;

    @SerializedName(value = "consent")
    private final ConsentRequestObject mConsentRequestObject;
}
