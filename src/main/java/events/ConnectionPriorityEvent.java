package events;

import device.DeviceConnection;

/** A device's connection priority changed; subscribers showing signal strength read it as strength. */
public class ConnectionPriorityEvent implements AliasedEvent {
    public DeviceConnection device;
    public int priority;
    public int strength;

    @Override
    public void copyAliases() {
        strength = priority;
    }
}
