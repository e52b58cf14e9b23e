/*
 * Lists the ways updating push device details can fail, each able to carry a debug message.
 */
package com.cyvotia.user.model.enums;

import errors.DebuggableError;

public enum UpdateDeviceDetailsError implements DebuggableError {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public UpdateDeviceDetailsError setDebugMessage(String debugMessage) {
        // Stored on the shared constant, so a later call overwrites it everywhere.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
