package com.cyvotia.thing.model.enums;

import app.error.ErrorCode;

/**
 * Constants are shared instances; the debug message is shared by every caller.
 */
public enum FetchThingsError implements ErrorCode<FetchThingsError> {
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public FetchThingsError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
