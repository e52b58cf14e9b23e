/*
 * Lists the ways a password change can fail. Five constants get a default debug message when the
 * enum initializes, while ConnectivityError and GeneralError stay null until a caller sets one.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum ChangePasswordError implements DebuggableError {
    CannotChangePasswordToAnonymousUser,
    InvalidCredentials,
    PasswordPolicyViolation,
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    static {
        // These calls run once, after every constant exists. Since each constant is shared, any
        // later setDebugMessage call replaces its default for every holder of that constant.
        CannotChangePasswordToAnonymousUser.setDebugMessage("Currently logged in user is an anonymous user without a password.");
        InvalidCredentials.setDebugMessage("The provided old password is incorrect.");
        PasswordPolicyViolation.setDebugMessage("The provided password does not conform with the password policy. ");
        InvalidParameters.setDebugMessage("One or more parameters are missing or invalid.");
        RequiresRelogin.setDebugMessage("Session has expired, please relogin.");
    }

    @Override
    public ChangePasswordError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
