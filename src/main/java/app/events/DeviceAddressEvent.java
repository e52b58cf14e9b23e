package app.events;

/** A device (by address) changed its connection state; delivered to RetryConnectionEvent subscribers. */
public class DeviceAddressEvent extends events.RetryConnectionEvent {
}
