/*
 * Holds a capture step's work as a Handler, so a retry can run the same handler again with fresh
 * options and a processor.
 */
package workers;

import camera.CaptureOptions;

/** A capture step that is retried as a whole; handler does the step's work. */
public final class RetryTask {
    public final Handler handler;

    public RetryTask(Handler handler) {
        this.handler = handler;
    }

    /** The work of the step: issue a capture with options through processor. */
    public interface Handler {
        void handle(CaptureOptions options, RequestProcessor processor);
    }
}
