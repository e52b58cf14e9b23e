/*
 * Names the three priorities an event can be scheduled at, DEFAULT first.
 */
package transport;

/** The priority of a transport event; every priority gets its own scheduling config. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
