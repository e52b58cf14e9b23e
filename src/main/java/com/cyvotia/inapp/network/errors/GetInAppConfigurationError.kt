/*
 * Three error cases, each able to hold an optional debug message through DebuggableError.
 */
package com.cyvotia.inapp.network.errors

import errors.DebuggableError

enum class GetInAppConfigurationError :  DebuggableError {
    RequiresRelogin,

    ConnectivityError,

    GeneralError;

    /**
     * The field belongs to the constant and is shared by every use of it. It is null until set,
     * and each set overwrites it.
     */
    private var debugMessage: String? = null

    override fun setDebugMessage(debugMessage: String): GetInAppConfigurationError {
        this.debugMessage = debugMessage
        return this
    }

    override fun getDebugMessage(): String? {
        return debugMessage
    }
}
