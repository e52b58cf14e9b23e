/*
 * Lists the ways requesting a partner ticket can fail. Three constants get default messages at
 * class initialization; RequiresRelogin, ConnectivityError and GeneralError start with null.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum GetPartnerTicketError implements DebuggableError {
    InvalidCredentials,
    InvalidApplicationId,
    InvalidPartnerId,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    static {
        // Each call writes a different constant, so their order doesn't matter. A later
        // setDebugMessage overwrites the shared text.
        InvalidPartnerId.setDebugMessage("Provided partner id is not valid.");
        InvalidApplicationId.setDebugMessage("ApplicationId is invalid, check your manifest configuration");
        InvalidCredentials.setDebugMessage("partnerId and applicationId mismatch");
    }

    @Override
    public GetPartnerTicketError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
