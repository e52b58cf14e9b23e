/*
 * The setters write the inherited fields, device as it is and event into eventType, so SystemEvent
 * subscribers can read them.
 */
package events;

import device.DeviceConnection;

/** A system event as reported by the native layer; a SystemEvent. */
public class SysEventEvent extends SystemEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
    }

    public void setEvent(int event) {
        this.eventType = event;
    }
}
