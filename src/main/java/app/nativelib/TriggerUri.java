/*
 * Immutable record of one trigger URI, with an int key and a long value fixed at construction.
 */
package app.nativelib;

/** A trigger URI to register: the URI, its key and the time it was queued. */
public final class TriggerUri {
    public final String uri;
    public final int key;
    public final long value;

    public TriggerUri(String uri, int key, long value) {
        this.uri = uri;
        this.key = key;
        this.value = value;
    }
}
