/*
 * Lists the ways a password reset can fail. EmailIsNotVerified and InvalidParameters get default
 * messages at class initialization; the other two start with null.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum ResetPasswordError implements DebuggableError {
    EmailIsNotVerified,
    InvalidParameters,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    static {
        // Set once when the enum initializes. A later setDebugMessage on either constant replaces
        // its default for every user.
        EmailIsNotVerified.setDebugMessage("Provided email is not verified.");
        InvalidParameters.setDebugMessage("Email field is missing or invalid");
    }


    @Override
    public ResetPasswordError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
