/*
 * Lets a class act as a full Config by supplying only getConfig. Every default method forwards the
 * call unchanged, so priorities, ordering and exceptions are those of the held config. getConfig
 * is called afresh on each lookup, so an implementation that returns a different config changes
 * what later calls see.
 */
package app.tasks;

import app.core.OptionCallback;

import java.util.Set;

/**
 * A config that reads through to the config it holds (as CameraX's ReadableConfig): every
 * lookup is answered by getConfig().
 */
public interface ConfigProvider extends Config {
    /**
     * A null return makes every default lookup throw NullPointerException.
     */
    Config getConfig();

    @Override
    default boolean containsOption(Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    default <T> T getRequired(Option option) {
        return getConfig().getRequired(option);
    }

    @Override
    default <T> T getOr(Option option, T defaultValue) {
        return getConfig().getOr(option, defaultValue);
    }

    @Override
    default <T> T retrieve(Option option, OptionValue priority) {
        return getConfig().retrieve(option, priority);
    }

    @Override
    default OptionValue getOption(Option option) {
        return getConfig().getOption(option);
    }

    @Override
    default Set<OptionValue> getOptionPriorities(Option option) {
        return getConfig().getOptionPriorities(option);
    }

    @Override
    default Set<Option> getOptions() {
        return getConfig().getOptions();
    }

    @Override
    default void insertAllOptions(OptionCallback matcher) {
        getConfig().insertAllOptions(matcher);
    }
}
