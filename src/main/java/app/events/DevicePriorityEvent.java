package app.events;

/** A device (by address) asked for priority; delivered to events.DevicePriorityEvent subscribers. */
public class DevicePriorityEvent extends events.DevicePriorityEvent {
}
