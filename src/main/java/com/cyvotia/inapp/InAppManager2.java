/*
 * Manages in-app messages: set triggers, add messages, clear, display for an event, and dismiss.
 */
package com.cyvotia.inapp;

import java.util.ArrayList;

public interface InAppManager2 {

    void setTriggers(ArrayList triggers);

    void clear();

    void addMessage(InAppMessage message);

    void display(com.bumptech.glide.d_2 inAppEvent);

    void dismiss();
}
