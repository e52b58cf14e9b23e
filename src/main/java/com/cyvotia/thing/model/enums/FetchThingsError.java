/*
 * Lists the ways fetching all things can fail, with an optional debug message.
 */
package com.cyvotia.thing.model.enums;

import errors.DebuggableError;

public enum FetchThingsError implements DebuggableError {
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public FetchThingsError setDebugMessage(String debugMessage) {
        // Stored on the shared constant; returns this so it can be chained.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
