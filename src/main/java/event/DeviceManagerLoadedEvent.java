package event;

/** The saved devices have been loaded; delivered to events.DeviceManagerLoadedEvent subscribers. */
public class DeviceManagerLoadedEvent extends events.DeviceManagerLoadedEvent {
}
