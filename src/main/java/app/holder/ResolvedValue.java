/*
 * Immutable name and version pair; without equals, two entries match only when they are the same
 * object.
 */
package app.holder;

/** A library name with its version, as registered for the app's library list. */
public final class ResolvedValue {
    public final String name;
    public final String version;

    public ResolvedValue(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
