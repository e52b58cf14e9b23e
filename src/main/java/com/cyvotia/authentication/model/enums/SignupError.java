package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

/**
 * Error codes which may occur while signing up.
 */
public enum SignupError implements DebuggableError {
    /** Provided applicationId is invalid and does not exists */
    InvalidApplicationId,

    /** Provided email is not valid */
    InvalidEmail,

    /** One or more of the mandatory parameters are missing or invalid (e.g. applicationId, partnerID). */
    InvalidParameters,

    UserAlreadyExists,

    PasswordPolicyViolation,
    /** Copilot encountered connection failure to the backend services.  */

    ConnectivityError,

    /** Some general error occurred (internal bug, deserialization issue, service temporary unavailable, etc.) */
    GeneralError;

    /**
     * Each constant holds one shared message, so a value set for one failure is visible to every
     * later user of that constant.
     */
    private String mDebugMessage;


    static {
        // Defaults are assigned once at class initialization. ConnectivityError and GeneralError
        // get none and return null until set. A later setDebugMessage replaces the default
        // everywhere.
        InvalidApplicationId.setDebugMessage("The provided application ID is invalid. Please check your Copilot setup.");
        InvalidEmail.setDebugMessage("The provided email is not a legal email.");
        InvalidParameters.setDebugMessage("One or more parameters are missing or invalid.");
        UserAlreadyExists.setDebugMessage("The provided already exists.");
        PasswordPolicyViolation.setDebugMessage("The provided password does not conform with the password policy. ");
    }


    @Override
    public SignupError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
