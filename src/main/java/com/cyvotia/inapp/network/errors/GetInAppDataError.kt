/*
 * Three error cases, each able to carry a debug message.
 */
package com.cyvotia.inapp.network.errors

import errors.DebuggableError

enum class GetInAppDataError  :  DebuggableError {
    RequiresRelogin,

    ConnectivityError,

    GeneralError;

    private var debugMessage: String? = null

    /**
     * Returns the constant itself, so the call can be chained. The message stays on that shared
     * constant.
     */
    override fun setDebugMessage(debugMessage: String): GetInAppDataError {
        this.debugMessage = debugMessage
        return this
    }

    override fun getDebugMessage(): String? {
        return debugMessage
    }
}
