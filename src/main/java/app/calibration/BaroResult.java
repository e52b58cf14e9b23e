/*
 * Carries the outcome of a save from the reference-pressure handler to the screen's observer; on
 * success, message is null.
 */
package app.calibration;

/** The outcome of saving a reference barometric pressure: success, or the message to show. */
public final class BaroResult {
    public final boolean success;
    /** Why it failed; null when there is nothing to tell. */
    public final String message;

    public BaroResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
