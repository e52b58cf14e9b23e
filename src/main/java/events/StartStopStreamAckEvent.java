/*
 * Adds no state; setDevice writes the inherited StreamingEvent device field unchanged.
 */
package events;

import device.DeviceConnection;

/** The native layer's form of StreamingEvent (device set through setDevice). */
public class StartStopStreamAckEvent extends StreamingEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
    }
}
