package events;

/** A device was inserted in the database; subscribers match it by deviceId or address (the same id). */
public class DeviceAddedEvent implements AliasedEvent {
    public String deviceId;
    public String address;

    @Override
    public void copyAliases() {
        address = deviceId;
    }
}
