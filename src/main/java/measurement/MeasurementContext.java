/*
 * A static check with no instances: ensureInitialized returns quietly for any non-null component
 * and throws IllegalStateException for null.
 */
package measurement;

/** Stands in for the missing measurement.MeasurementContext: checks that a measurement component exists. */
public final class MeasurementContext {
    private MeasurementContext() {
    }

    public static void ensureInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
