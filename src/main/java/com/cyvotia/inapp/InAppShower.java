/*
 * Attempts to show a message in an activity and returns a boolean result.
 */
package com.cyvotia.inapp;

import android.app.Activity;

public interface InAppShower {

    boolean tryDisplay(InAppMessage message, Activity activity, ActivityTracker tracker, InAppAnalytics analytics);

}
