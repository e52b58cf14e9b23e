/*
 * Lists the ways a dissociation request can fail, each able to carry a debug message.
 */
package com.cyvotia.thing.model.enums;

import errors.DebuggableError;

public enum DisassociateThingError implements DebuggableError {
    InvalidParameters,
    ThingNotFound,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public DisassociateThingError setDebugMessage(String debugMessage) {
        // Stored on the shared constant, so a later call overwrites it everywhere.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
