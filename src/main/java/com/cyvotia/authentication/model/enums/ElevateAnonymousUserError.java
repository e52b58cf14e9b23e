/*
 * Lists the ways elevating an anonymous user can fail. Six constants get defaults at class
 * initialization, while ConnectivityError and GeneralError start without a message.
 */
package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum ElevateAnonymousUserError implements DebuggableError {
    CannotElevateANonAnonymousUser,
    InvalidEmail,
    PasswordPolicyViolation,
    UserAlreadyExists,
    InvalidParameters,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    static {
        // Set once when the enum initializes. The setter returns the same constant, and a later
        // call with other text replaces these defaults everywhere that constant is used.
        CannotElevateANonAnonymousUser.setDebugMessage("This user is not anonymous anymore. Elevation is only applicable on anonymous users.");
        InvalidEmail.setDebugMessage("The provided email is not a legal email.");
        PasswordPolicyViolation.setDebugMessage("The provided password does not conform with the password policy. ");
        UserAlreadyExists.setDebugMessage("The provided already exists.");
        InvalidParameters.setDebugMessage("One or more parameters are missing or invalid.");
        RequiresRelogin.setDebugMessage("Session has expired, please relogin.");
    }

    @Override
    public ElevateAnonymousUserError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
