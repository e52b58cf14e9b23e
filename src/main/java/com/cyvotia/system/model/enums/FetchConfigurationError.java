/*
 * Two failure kinds for fetching the system configuration, connectivity or general, each with a
 * debug message.
 */
package com.cyvotia.system.model.enums;

import errors.DebuggableError;

public enum FetchConfigurationError implements DebuggableError {
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public FetchConfigurationError setDebugMessage(String debugMessage) {
        // Overwrites any earlier message on this shared constant.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
