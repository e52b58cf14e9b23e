package com.cyvotia.user.model.enums;

import app.error.ErrorCode;

/**
 * Constants are shared instances; the debug message is shared by every caller.
 */
public enum UpdateUserError implements ErrorCode<UpdateUserError> {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public UpdateUserError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
