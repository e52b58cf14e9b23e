package events;

/** A transport event as handed to a backend, which may return a decorated copy. */
public class EventSnapshot {
}
