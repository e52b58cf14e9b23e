/*
 * Gson body for the consent endpoint with a list of consent models under the consents key.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import consent.ConsentRequestObject;

public class ConsentsRequest {

    @SerializedName(value = "consents")
    private ArrayList<ConsentRequestObject.ConsentModel> mConcents;

    @Override
    public final String toString() {
        // The label printed here, mConsentModel, differs from the JSON key consents.
        return "{mConsentModel=" + mConcents + "}";
    }
}
