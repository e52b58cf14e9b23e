/*
 * Receives one result per scheduled event: null for success, otherwise the failure.
 */
package transport;

/** Told once an event has been handed to its backend; error is null on success. */
public interface ScheduleCallback {
    void onScheduled(Exception error);
}
