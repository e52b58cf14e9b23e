/*
 * Gson body carrying an application id under applicationId, sent to acquireTicket.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

public class ApplicationIdRequest {

    @SerializedName("applicationId")
    private String mApplicationId;
}
