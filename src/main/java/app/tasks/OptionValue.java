/*
 * An enum whose declaration order is its strength order, which is also the order EnumMap keys
 * iterate in.
 */
package app.tasks;

/**
 * How strongly a config holds an option's value (as CameraX's Config.OptionPriority), strongest
 * first: a value set at a stronger priority wins over one set at a weaker.
 */
public enum OptionValue {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
