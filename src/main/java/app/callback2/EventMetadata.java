/*
 * Value holder for one metadata entry. The hash is built from the same two fields as equality, so
 * it works as a set element or map key; null fields are accepted because Objects.equals and
 * Objects.hash take nulls.
 */
package app.callback2;

import java.util.Objects;

/** One metadata row of a stored event (table event_metadata): a name and its value. Equal when both are. */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventMetadata)) return false;
        EventMetadata m = (EventMetadata) o;
        return Objects.equals(name, m.name) && Objects.equals(value, m.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
