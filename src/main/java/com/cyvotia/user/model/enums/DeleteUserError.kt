/*
 * Three error cases, each able to carry a debug message through DebuggableError.
 */
package com.cyvotia.user.model.enums

import errors.DebuggableError

public enum class DeleteUserError :  DebuggableError {
    RequiresRelogin,

    ConnectivityError,

    GeneralError;

    /**
     * The field is kept per constant and shared across uses. It is null until set and replaced on
     * each set.
     */
    private var mDebugMessage: String? = null
    /**
     * The parameter shadows the field, so the assignment needs "this." to reach the field.
     */
    override fun setDebugMessage(mDebugMessage: String): DeleteUserError {
        this.mDebugMessage = mDebugMessage
        return this
    }

    override fun getDebugMessage(): String? {
        return mDebugMessage
    }
}
