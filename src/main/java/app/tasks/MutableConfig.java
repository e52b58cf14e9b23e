/*
 * Holds, for each option, a map from priority to value that builders write into. Instances come
 * only from create or from, because the constructors are private. When insertOption creates an
 * option's value map it uses an EnumMap keyed by OptionValue, so priorities iterate strongest
 * first. insertOption also decides which existing values a new value clears.
 */
package app.tasks;

import app.pooling.OptionsBundle;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/** The config a builder fills in (as CameraX's MutableOptionsBundle). */
public final class MutableConfig extends OptionsBundle implements MutableOptions {
    private MutableConfig() {
        super();
    }

    private MutableConfig(Config config) {
        super(config);
    }

    public static MutableConfig create() {
        return new MutableConfig();
    }

    /** A mutable copy of config. */
    public static MutableConfig from(Config config) {
        return new MutableConfig(config);
    }

    /** The option's value; throws IllegalArgumentException when it is not set. */
    public <T> T retrieveOption(Option option) {
        return getRequired(option);
    }

    @Override
    public void insertOption(Option option, Object value) {
        // The two-argument form always writes at OPTIONAL, the weakest priority.
        insertOption(option, OptionValue.OPTIONAL, value);
    }

    /**
     * ALWAYS_OVERRIDE and HIGH_PRIORITY_REQUIRED values replace the option's values at every
     * other priority; a REQUIRED or OPTIONAL value only takes its own priority's place and stays
     * below a stronger one already set.
     */
    @Override
    public void insertOption(Option option, OptionValue priority, Object value) {
        Map<OptionValue, Object> values = options.get(option);
        if (values == null) {
            // An option's first value has nothing to clear, so a fresh map skips the override
            // check.
            values = new EnumMap<>(OptionValue.class);
            options.put(option, values);
        } else if (priority == OptionValue.ALWAYS_OVERRIDE || priority == OptionValue.HIGH_PRIORITY_REQUIRED) {
            Iterator<OptionValue> it = values.keySet().iterator();
            while (it.hasNext()) {
                // Values at ALWAYS_OVERRIDE survive. After REQUIRED=1 and ALWAYS_OVERRIDE=2,
                // inserting HIGH_PRIORITY_REQUIRED=3 leaves {ALWAYS_OVERRIDE=2,
                // HIGH_PRIORITY_REQUIRED=3}.
                if (it.next() != OptionValue.ALWAYS_OVERRIDE) {
                    it.remove();
                }
            }
        }
        // Replaces any value already set at the same priority.
        values.put(priority, value);
    }
}
