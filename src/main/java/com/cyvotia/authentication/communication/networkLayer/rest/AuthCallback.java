/*
 * Callback passed to enqueue for auth requests; both constructor arguments go unchanged to the
 * superclass.
 */
package com.cyvotia.authentication.communication.networkLayer.rest;

import androidx.recyclerview.widget.G_2;

public final class AuthCallback extends G_2 {
    public AuthCallback(Object delegate, Object errorHandler) {
        super(delegate, errorHandler);
    }
}
