package events;

/** Mass data was enabled on a device; the poster sets serialNumber, subscribers read it as deviceId. */
public class MassDataEnableEvent implements AliasedEvent {
    public String serialNumber;
    public String deviceId;

    @Override
    public void copyAliases() {
        deviceId = serialNumber;
    }
}
