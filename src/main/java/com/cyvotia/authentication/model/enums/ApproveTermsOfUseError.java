/*
 * Lists the ways approving the terms of use can fail. Each constant is one shared instance, and
 * its debug message stays null until setDebugMessage is called on it.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum ApproveTermsOfUseError implements DebuggableError {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;


    @Override
    public ApproveTermsOfUseError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
