/*
 * One-method callback whose return value is the batch's result.
 */
package app.batch;

/** A unit of work run as one step (e.g. inside the event store's critical section); returns its result. */
public interface BatchTask {
    Object runBatch();
}
