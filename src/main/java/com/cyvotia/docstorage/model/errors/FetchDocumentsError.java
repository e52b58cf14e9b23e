/*
 * Failure kinds for fetching documents, each carrying an optional debug message.
 */
package com.cyvotia.docstorage.model.errors;

import errors.DebuggableError;

public enum FetchDocumentsError implements DebuggableError {
    DocumentKeyIsNotAllowed,
    ServiceUnavailable,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override 
    public FetchDocumentsError setDebugMessage(String debugMessage) {
        // Sets the message on the shared constant and returns that constant, so the call can be
        // chained inside a return expression.
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
