/*
 * Immutable: both strings are fixed by the constructor and passed through unchecked, so either one
 * may be null.
 */
package events;

/** A log sync message to show for a device. */
public class LogSyncEvent {
    public final String deviceId;
    public final String message;

    public LogSyncEvent(String deviceId, String message) {
        this.deviceId = deviceId;
        this.message = message;
    }
}
