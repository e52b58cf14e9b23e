/*
 * Reports a message's status and whether a given event permits display.
 */
package com.cyvotia.inapp;

public interface InAppMessageState {
    InAppMessage$Status getStatus();

    boolean canDisplay(com.bumptech.glide.d_2 event);
}
