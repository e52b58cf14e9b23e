/*
 * A TimerTask that, when fired, calls onForegroundActivity on its InAppManager.
 */
package com.cyvotia.inapp;

import java.util.TimerTask;

public final class ReadyTriggerTask extends TimerTask {
    public final InAppManager owner;

    public ReadyTriggerTask(InAppManager inAppManager) {
        this.owner = inAppManager;
    }

    @Override
    public final void run() {
        String message = "readyToTrigger triggered from timer";
        com.bumptech.glide.d_2.u(message);
        // When scheduled on a java.util.Timer, this runs on the timer's own thread, not the thread
        // that scheduled it.
        this.owner.onForegroundActivity();
    }
}
