/*
 * Lists the ways a can-associate check can fail, each able to carry a debug message.
 */
package com.cyvotia.thing.model.enums;

import errors.DebuggableError;

public enum CanAssociateThingError implements DebuggableError {
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public CanAssociateThingError setDebugMessage(String debugMessage) {
        // Returns this, so a constant can be set and returned in one expression.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
