/*
 * Lists the ways a login can fail. None has a default message, so getDebugMessage returns null for
 * a constant until setDebugMessage stores text on that shared instance.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum LoginError implements DebuggableError {
    Unauthorized,
    InvalidParameters,
    AccountSuspended,
    MarkedForDeletion,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;


    @Override
    public LoginError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
