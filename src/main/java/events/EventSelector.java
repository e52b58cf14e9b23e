/*
 * An immutable wrapper around one backend name, fixed at construction and passed through
 * unchecked.
 */
package events;

/** Where a transport event goes: the name of the registered backend. */
public class EventSelector {
    public final String backendName;

    public EventSelector(String backendName) {
        this.backendName = backendName;
    }
}
