/*
 * Defers work onto the measurement worker thread. run() wraps this object in a DelayedCallback of
 * kind 7 and posts it to the worker of the runtime reached through owner.Y. Both timing values
 * travel along unchanged.
 */
package app.nativelib;

import com.google.android.gms.internal.measurement.L1_2;

import tasks.DelayedCallback;

public final class DeferredPost implements Runnable {
    public final L1_2 owner;
    public final long timestampMillis;
    public final long durationMillis;

    public DeferredPost(L1_2 owner, long timestampMillis, long durationMillis) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        Worker executor = ((MeasurementRuntime) owner.Y).worker;
        DelayedCallback callback = new DelayedCallback(7);
        callback.target = this;
        executor.post(callback);
    }
}
