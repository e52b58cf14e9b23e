/*
 * A plain holder whose name and address are public and mutable, and null until set.
 */
package events;

/** A device's settings were read; the device is named by its address. */
public class DeviceHolder {
    public String name;
    public String address;
}
