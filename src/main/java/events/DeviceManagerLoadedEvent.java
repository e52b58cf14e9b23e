package events;

/** The saved devices and settings have been loaded. */
public class DeviceManagerLoadedEvent {
}
