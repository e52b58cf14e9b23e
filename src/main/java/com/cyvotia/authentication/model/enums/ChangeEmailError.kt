/*
 * Error outcomes for an email change; each can carry a debug message, which is read back through
 * DebuggableError.
 */
package com.cyvotia.authentication.model.enums

import errors.DebuggableError

enum class ChangeEmailError(private var mDebugMessage: String? = null) :  DebuggableError {
    EmailCannotBeChangedForAnonymousUser("Cannot change email for anonymous user."),
    EmailAlreadyExists("The provided email already exists."),
    InvalidEmail("The provided email is not a legal email."),
    RequiresRelogin("Session has expired, please relogin."),
    ConnectivityError,
    GeneralError;

    /**
     * Enum constants are singletons, so the message stays on this constant for all later uses
     * until it is set again.
     */
    override fun setDebugMessage(debugMessage: String): ChangeEmailError {
        mDebugMessage = debugMessage
        return this
    }

    override fun getDebugMessage(): String? = mDebugMessage

    companion object {
    }
}
