/*
 * Immutable schedule entry for one priority. The flag set is kept by reference, not copied.
 */
package scheduling;

import java.util.Set;

/** When events of one priority are uploaded: delta and maxAllowedDelay in milliseconds, and the flags the device must meet. */
public final class ConfigValue {
    /**
     * Both delays use the same unit, milliseconds.
     */
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulingFlag> flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set<SchedulingFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
