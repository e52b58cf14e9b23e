/*
 * Adds only a setter, which writes the inherited status field unchanged.
 */
package events;

/** A station's status as reported by the native layer; a DeviceStatusEvent. */
public class SystemStatusEvent extends DeviceStatusEvent {
    public void setStatus(String status) {
        this.status = status;
    }
}
