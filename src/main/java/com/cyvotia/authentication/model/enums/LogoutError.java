/*
 * Lists the two ways logout can fail. setDebugMessage stores text on the shared constant and
 * returns it, so a caller can set and report the error in one expression.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum LogoutError implements DebuggableError {
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;


    @Override
    public LogoutError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
