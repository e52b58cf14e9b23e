/*
 * A plain holder carrying only the new device's id, which is null until assigned.
 */
package events;

/** A device was inserted in the database. */
public class DeviceAddedEvent {
    public String deviceId;
}
