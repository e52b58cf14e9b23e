/*
 * Adds no state; setDevice writes the inherited device field, so subscribers of ScreenSetEvent can
 * read it.
 */
package events;

import device.DeviceConnection;

/** The native layer's form of ScreenSetEvent (device set through setDevice). */
public class SetScreenAckEvent extends ScreenSetEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
    }
}
