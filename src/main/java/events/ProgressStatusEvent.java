/*
 * Immutable; the constructor derives every alias from its three inputs. As a result, busy and
 * completed always equal finished, and the three name fields always equal deviceId.
 */
package events;

/**
 * Progress of a transfer (log download or firmware) for one device. finished marks the last event
 * and success its outcome. Subscribers name the device deviceId, deviceName or address, name
 * finished busy or completed, and read failed (finished without success).
 */
public class ProgressStatusEvent {
    public final String deviceId;
    public final String deviceName;
    public final String address;
    public final int progress;
    public final boolean finished;
    public final boolean busy;
    public final boolean completed;
    public final boolean success;
    public final boolean failed;

    public ProgressStatusEvent(String deviceId, int progress, boolean finished, boolean success) {
        this.deviceId = deviceId;
        this.deviceName = deviceId;
        this.address = deviceId;
        this.progress = progress;
        this.finished = finished;
        this.busy = finished;
        this.completed = finished;
        this.success = success;
        // For example, finished true with success false gives failed true. finished false gives
        // failed false whatever success is, so a transfer still running never reads as failed.
        this.failed = finished && !success;
    }
}
