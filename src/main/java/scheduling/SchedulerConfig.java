/*
 * Immutable pairing of a clock with the map from priority to ConfigValue.
 */
package scheduling;

import java.util.Map;

import measurement.TimeSource;
import transport.EventPriority;

/** The upload schedule of every event priority, and the clock it is read against. */
public final class SchedulerConfig {
    public final TimeSource clock;
    public final Map<EventPriority, ConfigValue> configs;

    /**
     * The map is kept as given, not copied, so changes made to it later show through.
     */
    public SchedulerConfig(TimeSource clock, Map<EventPriority, ConfigValue> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
