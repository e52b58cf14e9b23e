/*
 * Returning a task rather than a value lets the next step be asynchronous itself.
 */
package app.tasks;

import tasks.ObservableTask;

/** Work run on the result of a task that succeeded; returns the task that continues the chain. */
public interface ValueContinuation {
    ObservableTask then(Object result) throws Exception;
}
