package com.cyvotia.authentication.model.enums;

import common.BaseDialogFragment;

public enum LoginSilentlyError implements BaseDialogFragment {
    RequiresRelogin,
    ConnectivityError,
    GeneralError;

    /**
     * Starts null. A value that is set stays on the shared constant until it is replaced.
     */
    private String mDebugMessage;


    @Override
    public LoginSilentlyError setDebugMessage(String debugMessage) {
        mDebugMessage = debugMessage;
        return this;
    }

    @Override
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
