/*
 * Reacts only to the TRIGGERS_AVAILABLE action by starting a TriggerTask, aimed at the runtime's
 * event manager, on a new thread.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.nativelib.MeasurementRuntime;
import app.nativelib.TriggerTask;

/**
 * Receiver of "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" (kind 1): runs the event
 * manager's queued trigger URIs on a thread of their own.
 */
public final class TriggerReceiver extends BroadcastReceiver {
    public final int kind;
    private final MeasurementRuntime runtime;
    /** True when declared in the manifest, false when registered at run time. */
    public final boolean declared;

    public TriggerReceiver(int kind, MeasurementRuntime runtime, boolean declared) {
        this.kind = kind;
        this.runtime = runtime;
        this.declared = declared;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Any other action returns at once without starting work.
        if (!"com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(intent.getAction())) return;
        TriggerTask task = new TriggerTask(0);
        task.subject = runtime.eventManager;
        // Each broadcast starts a fresh thread; onReceive returns without waiting for the task.
        new Thread(task).start();
    }
}
