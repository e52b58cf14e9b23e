package com.cyvotia.user.model.enums;

import app.error.ErrorCode;

/**
 * Constants are shared instances; the debug message is shared state across all callers.
 */
public enum UpdateDeviceDetailsError implements ErrorCode<UpdateDeviceDetailsError> {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public UpdateDeviceDetailsError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
