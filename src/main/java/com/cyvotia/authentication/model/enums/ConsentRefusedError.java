/*
 * Lists the ways the consent-refused operation can fail. No default messages are set, so
 * getDebugMessage returns null until setDebugMessage stores text on the shared constant.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum ConsentRefusedError implements DebuggableError {

    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;


    @Override
    public ConsentRefusedError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
