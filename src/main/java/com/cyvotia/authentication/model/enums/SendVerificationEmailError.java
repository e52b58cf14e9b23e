package com.cyvotia.authentication.model.enums;

import errors.DebuggableError;

public enum SendVerificationEmailError implements DebuggableError {
    /** The operation has to be retried later. */
    RetryRequired,

    UserAlreadyVerified,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;
    /**
     * Zero until set. Like the message, it lives on the shared constant, so a value set for one
     * failure remains until it is overwritten.
     */
    private int mRetryAfterInSeconds = 0;

    @Override
    public SendVerificationEmailError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }

    /**
     * Valid only when error is {@link #RetryRequired}. specifies the time in seconds to wait until retry operation
     */
    public int getRetryAfterInSeconds() {
        return mRetryAfterInSeconds;
    }


    public SendVerificationEmailError setRetryAfterInSeconds(int mRetryAfterInSeconds) {
        this.mRetryAfterInSeconds = mRetryAfterInSeconds;
        // Returns this so it can be chained with setDebugMessage.
        return this;
    }
}
