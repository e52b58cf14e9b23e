/*
 * Declares only the eagerly created DEFAULT instance.
 */
package registry;

/** A registry of shared instances; DEFAULT is the process-wide one. */
public final class Registry {
    public static final Registry DEFAULT = new Registry();
}
