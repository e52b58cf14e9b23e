/*
 * Adds two write operations to Config's read-only view: one with an explicit priority and one at
 * the default.
 */
package app.tasks;

/** A config that options can be set on (as CameraX's MutableConfig). */
public interface MutableOptions extends Config {
    /** Sets the option at OPTIONAL priority. */
    void insertOption(Option option, Object value);

    void insertOption(Option option, OptionValue priority, Object value);
}
