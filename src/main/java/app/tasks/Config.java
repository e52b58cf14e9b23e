/*
 * Describes lookups on a camera config in which one option may hold several values, one per
 * priority. Reads pick the strongest priority unless a priority is named, and enumeration runs in
 * option id order.
 */
package app.tasks;

import app.core.OptionCallback;

import java.util.Set;

/** A read-only set of camera options, each with its value at one or more priorities (as CameraX's Config). */
public interface Config {
    /**
     * Checking this first avoids the IllegalArgumentException that getRequired, retrieve and
     * getOption throw for an absent option.
     */
    boolean containsOption(Option option);

    /** The value at the strongest priority; throws IllegalArgumentException when the option is absent. */
    <T> T getRequired(Option option);

    /** The value at the strongest priority, or defaultValue when the option is absent. */
    <T> T getOr(Option option, T defaultValue);

    /** The value set at exactly that priority; throws IllegalArgumentException when there is none. */
    <T> T retrieve(Option option, OptionValue priority);

    /** The strongest priority the option is set at; throws IllegalArgumentException when absent. */
    OptionValue getOption(Option option);

    /** Every priority the option is set at, strongest first. */
    Set<OptionValue> getOptionPriorities(Option option);

    /** The options set, in id order. */
    Set<Option> getOptions();

    /** Hands each option to matcher, in id order, until it returns false (as Config.findOptions). */
    void insertAllOptions(OptionCallback matcher);
}
