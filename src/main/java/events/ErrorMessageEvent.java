/*
 * Adds no state; its constructor passes both values straight to LogSyncMsgEvent, which hands them
 * on to LogSyncEvent.
 */
package events;

/** A log sync error message; delivered to LogSyncMsgEvent and LogSyncEvent subscribers. */
public class ErrorMessageEvent extends LogSyncMsgEvent {
    public ErrorMessageEvent(String deviceId, String message) {
        super(deviceId, message);
    }
}
