/*
 * Offers a single shared executor that adds no thread hop and no queue; the class cannot be
 * instantiated.
 */
package tasks;

import core.CallbackExecutor;

/** Executors for task listeners. */
public final class TaskExecutors {
    /** Runs each listener at once on the thread that completes the task (or adds the listener). */
    public static final CallbackExecutor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
