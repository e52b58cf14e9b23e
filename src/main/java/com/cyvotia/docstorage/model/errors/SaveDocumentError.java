/*
 * Failure kinds for saving a document, covering a refused key or a refused document, each with a
 * debug message.
 */
package com.cyvotia.docstorage.model.errors;

import errors.DebuggableError;

public enum SaveDocumentError implements DebuggableError {
    DocumentKeyIsNotAllowed,
    ServiceUnavailable,
    DocumentNotAllowed,
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    private String mDebugMessage;

    @Override 
    public SaveDocumentError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        // Returns null until setDebugMessage has been called on this constant.
        return mDebugMessage;
    }
}
