/*
 * Adds no state; the constructor forwards both values to LogSyncEvent unchanged.
 */
package events;

/** A log sync message; subscribers of LogSyncEvent get it too. */
public class LogSyncMsgEvent extends LogSyncEvent {
    public LogSyncMsgEvent(String deviceId, String message) {
        super(deviceId, message);
    }
}
