/*
 * Lists the ways fetching the current user can fail, with an optional debug message.
 */
package com.cyvotia.user.model.enums;

import errors.DebuggableError;

public enum FetchMeError implements DebuggableError {
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public FetchMeError setDebugMessage(String debugMessage) {
        // Stored on the shared constant; returns this so it can be chained.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
