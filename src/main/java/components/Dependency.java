/*
 * Equality and hash come from the type alone, compared by identity, so two dependencies on the
 * same Class collapse to one entry in a set.
 */
package components;

/** A type a component needs from the container to be built. */
public final class Dependency {
    public final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    /** A required dependency on one instance of the type. */
    public static Dependency of(Class<?> type) {
        return new Dependency(type);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Dependency && ((Dependency) o).type == type;
    }

    @Override public int hashCode() {
        return type.hashCode();
    }
}
