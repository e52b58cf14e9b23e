/*
 * Lists the ways an association request can fail, each able to carry a debug message.
 */
package com.cyvotia.thing.model.enums;

import errors.DebuggableError;

public enum AssociateThingError implements DebuggableError {
    ThingAlreadyAssociated,
    ThingNotAllowed,
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override
    public AssociateThingError setDebugMessage(String debugMessage) {
        // The constant is a single shared instance, so this replaces the message for every holder
        // of it.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
