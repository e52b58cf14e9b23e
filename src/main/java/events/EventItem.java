package events;

/** A row of an event list. */
public class EventItem {
}
