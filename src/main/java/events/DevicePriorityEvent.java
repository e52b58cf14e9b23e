/*
 * A plain holder that names the device only by this address string, null until set.
 */
package events;

/** A device (by address) asked to be given priority in the device list. */
public class DevicePriorityEvent {
    public String address;
}
