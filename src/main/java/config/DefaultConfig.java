/*
 * Has no fields, so every instance is interchangeable.
 */
package config;

/** The configuration used when none was given. */
public final class DefaultConfig {
    public DefaultConfig() {}
}
