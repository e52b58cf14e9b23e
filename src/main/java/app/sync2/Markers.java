/*
 * Supplies one sentinel object that is set apart by its identity alone, and its toString returns
 * NONE so it reads clearly in logs.
 */
package app.sync2;

/** Marker values kept in slot states. */
public final class Markers {
    /** A taken slot that has no pending value yet. */
    public static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    private Markers() {
    }
}
