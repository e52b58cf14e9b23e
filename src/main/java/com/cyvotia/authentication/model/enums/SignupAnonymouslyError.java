package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

/**
 * Error codes which may occur while signing up anonymously
 * and their explanations.
 */
public enum SignupAnonymouslyError implements DebuggableError {
    /** Provided applicationId is invalid and does not exists */
    InvalidApplicationId,

    /** One or more of the mandatory parameters are missing or invalid (e.g. applicationId, partnerID). */
    InvalidParameters,

    /** Copilot encountered connection failure to the backend services.  */
    ConnectivityError,

    /** Some general error occurred (internal bug, deserialization issue, service temporary unavailable, etc.) */
    GeneralError;

    /**
     * There are no defaults: getDebugMessage returns null until set. The constants are singletons,
     * so a message set for one failure is seen by every later reader.
     */
    private String mDebugMessage;

    @Override
    public SignupAnonymouslyError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
