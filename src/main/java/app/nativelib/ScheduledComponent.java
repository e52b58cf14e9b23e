/*
 * Two-method contract that a DelayedTask relies on to ready its owner and find its worker.
 */
package app.nativelib;

/** Owner of a {@link DelayedTask}: readies itself before the task runs and gives the worker it runs on. */
public interface ScheduledComponent {
    void prepare();

    Worker getWorker();
}
