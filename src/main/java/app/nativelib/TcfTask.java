/*
 * A Runnable that schedules itself: schedule posts this object to the worker after delaySeconds,
 * and run then calls the owner's refreshTcf on that thread.
 */
package app.nativelib;

/** Re-reads the TCF preferences on the runtime's worker, after the given delay in seconds. */
public final class TcfTask implements Runnable {
    private final EventManager owner;
    private final MeasurementRuntime runtime;
    private final int delaySeconds;

    public TcfTask(EventManager owner, MeasurementRuntime runtime, int delaySeconds) {
        this.owner = owner;
        this.runtime = runtime;
        this.delaySeconds = delaySeconds;
    }

    public void schedule() {
        // The multiplication is done in long because of 1000L; for example, 30 gives 30,000 ms.
        runtime.worker.postDelayed(this, delaySeconds * 1000L);
    }

    @Override public void run() {
        owner.refreshTcf();
    }
}
