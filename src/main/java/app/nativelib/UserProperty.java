/*
 * Immutable user property. value is typed Object so that one class can carry String, Long or
 * Double values, and value() returns the field as it is.
 */
package app.nativelib;

/** A user property as the service receives it: name, value (a String, Long or Double; null clears it), origin and time. */
public final class UserProperty {
    public final String name;
    public final Object value;
    public final String origin;
    public final long timestamp;

    public UserProperty(String name, Object value, String origin, long timestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public Object value() {
        return value;
    }
}
