/*
 * Holds three objects as public final fields, set once in the constructor; with no equals
 * override, two instances match only when they are the same object.
 */
package app.device;

/**
 * Stands in for the missing app.device.DeviceManager: a handler registered in HandlerRegistry,
 * holding the three parts it was created with (all null for the default handler).
 */
public class DeviceManager {
    public final Object first;
    public final Object second;
    public final Object third;

    public DeviceManager(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
