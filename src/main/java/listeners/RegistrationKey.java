/*
 * Immutable pair of a listener and its type string. There is no equals or hashCode, so two keys
 * match only when they are the same object.
 */
package listeners;

/** Identifies one registered listener to the side that holds it, so it can be removed again. */
public final class RegistrationKey {
    public final Object listener;
    public final String type;

    public RegistrationKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
