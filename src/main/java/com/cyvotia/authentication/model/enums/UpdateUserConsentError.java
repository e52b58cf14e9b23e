/*
 * Lists the ways updating a user's consent can fail. No defaults are set, so each constant's debug
 * message is null until setDebugMessage stores one on that shared instance.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum UpdateUserConsentError implements DebuggableError {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;


    @Override
    public UpdateUserConsentError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
