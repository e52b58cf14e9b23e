/*
 * Stores camera options in a sorted map from each option to its values by priority. Reads go
 * through strongest, which picks the smallest priority present, so getRequired, getOr and
 * getOption all answer from the same entry, while retrieve reads one priority exactly. The copy
 * constructor rebuilds the map from any Config by asking it for each option's priorities and the
 * value at each.
 */
package app.pooling;

import app.core.OptionCallback;
import app.tasks.CaptureConfig;
import app.tasks.Config;
import app.tasks.Option;
import app.tasks.OptionValue;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A camera config held in a map (as CameraX's OptionsBundle): each option keeps its values by
 * priority, and a lookup answers with the value at the strongest priority set.
 */
public class OptionsBundle implements Config {
    public static final Option CAMERA_CONFIG = Option.create("app.camera.captureConfig", CaptureConfig.class);
    public static final Option INT_OPTION = Option.create("app.camera.intOption", Integer.class);
    public static final Option BOOLEAN_OPTION = Option.create("app.camera.booleanOption", Boolean.class);
    public static final Option BOOLEAN_FLAG = Option.create("app.camera.booleanFlag", Boolean.class);

    /**
     * Sorted by Option's natural order, which fixes the order of getOptions and insertAllOptions;
     * each inner map is keyed by priority.
     */
    protected final TreeMap<Option, Map<OptionValue, Object>> options;

    public OptionsBundle() {
        this.options = new TreeMap<>();
    }

    /** A copy of config's options and their values at every priority. */
    public OptionsBundle(Config config) {
        this.options = new TreeMap<>();
        for (Option option : config.getOptions()) {
            // A new EnumMap per option, so later changes to this bundle's maps don't reach
            // config's.
            Map<OptionValue, Object> values = new EnumMap<>(OptionValue.class);
            for (OptionValue priority : config.getOptionPriorities(option)) {
                values.put(priority, config.retrieve(option, priority));
            }
            options.put(option, values);
        }
    }

    @Override
    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRequired(Option option) {
        Map<OptionValue, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        // Example: with values at the first and third declared OptionValue, strongest picks the
        // first and its value is returned. A stored null comes back as null.
        return (T) values.get(strongest(values));
    }

    @Override
    public <T> T getOr(Option option, T defaultValue) {
        try {
            // Only an absent option falls back to defaultValue; a present option whose strongest
            // value is null returns null.
            return getRequired(option);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieve(Option option, OptionValue priority) {
        Map<OptionValue, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        // Checked apart from the option so the message tells a missing priority from a missing
        // option.
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority=" + priority);
        }
        return (T) values.get(priority);
    }

    @Override
    public OptionValue getOption(Option option) {
        Map<OptionValue, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        // Returns the winning priority itself, not the value stored under it.
        return strongest(values);
    }

    @Override
    public Set<OptionValue> getOptionPriorities(Option option) {
        Map<OptionValue, Object> values = options.get(option);
        if (values == null) {
            return Collections.emptySet();
        }
        // EnumSet.copyOf needs a non-empty collection unless it is given an EnumSet, so an option
        // with an empty inner map throws IllegalArgumentException here.
        return Collections.unmodifiableSet(EnumSet.copyOf(values.keySet()));
    }

    @Override
    public Set<Option> getOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public void insertAllOptions(OptionCallback matcher) {
        // Offers options in key order and stops at the first one the matcher answers false for.
        for (Option option : options.keySet()) {
            if (!matcher.onOptionMatched(option)) {
                break;
            }
        }
    }

    /** OptionValue lists the priorities strongest first, so the smallest key present wins. */
    private static OptionValue strongest(Map<OptionValue, Object> values) {
        // An empty map, as the copy constructor makes for an option with no priorities, makes min
        // throw NoSuchElementException, which getOr does not catch.
        return Collections.min(values.keySet());
    }
}
