/*
 * A plain holder that SystemStatusEvent fills through its status setter.
 */
package events;

/** The status text a station reported. */
public class DeviceStatusEvent {
    public String status;
}
