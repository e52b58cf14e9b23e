/*
 * Immutable; the connection is fixed at construction, and there is no other state.
 */
package events;

import device.DeviceConnection;

/** Recording of a measurement session on a device stopped. */
public class RecordingStoppedEvent {
    public final DeviceConnection device;

    public RecordingStoppedEvent(DeviceConnection device) {
        this.device = device;
    }
}
