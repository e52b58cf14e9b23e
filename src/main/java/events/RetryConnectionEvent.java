/*
 * A plain holder that names the device only by address, which is null until set.
 */
package events;

/** The connection state of a device (by address) changed and its row should be redrawn. */
public class RetryConnectionEvent {
    public String address;
}
