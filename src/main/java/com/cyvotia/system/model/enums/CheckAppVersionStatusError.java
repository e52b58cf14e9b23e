/*
 * Failure kinds for the app version status check, including a badly formatted version, each with a
 * debug message.
 */
package com.cyvotia.system.model.enums;

import errors.DebuggableError;

public enum CheckAppVersionStatusError implements DebuggableError {
    AppVersionBadFormat,
    ConnectivityError,
    GeneralError;

    /**
     * Shared by every user of the constant.
     */
    private String mDebugMessage;

    @Override
    public CheckAppVersionStatusError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
