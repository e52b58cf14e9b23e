/*
 * A plain holder carrying only the device id, which is null until assigned.
 */
package events;

/** Mass data was enabled on a device (named by its id, serialNumber). */
public class MassDataEnableEvent {
    public String serialNumber;
}
