package events;

/** A device's settings were read; the device is named by its address (also read as deviceId). */
public class DeviceHolder extends app.devices.DeviceHolder implements AliasedEvent {
    public String name;
    public String address;

    @Override
    public void copyAliases() {
        deviceId = address;
    }
}
