/*
 * Four error cases, including MessageIdNotFound, each able to carry a debug message through
 * DebuggableError.
 */
package com.cyvotia.inapp.network.errors

import errors.DebuggableError

enum class InAppMessageDisplayedError :  DebuggableError {
    MessageIdNotFound,

    RequiresRelogin,

    ConnectivityError,

    GeneralError;

    /**
     * There is one field per constant, shared by all callers. It is null until setDebugMessage
     * runs.
     */
    private var debugMessage: String? = null

    override fun setDebugMessage(debugMessage: String): InAppMessageDisplayedError {
        this.debugMessage = debugMessage
        return this
    }

    override fun getDebugMessage(): String? {
        return debugMessage
    }
}
