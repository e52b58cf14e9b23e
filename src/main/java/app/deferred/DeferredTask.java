/*
 * Wraps a Runnable with an int kind; run calls the wrapped task directly, on whichever thread runs
 * this object.
 */
package app.deferred;

/** Runs a task again later (kind 22: once the realm's write transaction has finished). */
public final class DeferredTask implements Runnable {
    private final Runnable task;
    public final int kind;

    public DeferredTask(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override public void run() {
        task.run();
    }
}
