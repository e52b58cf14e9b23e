/*
 * A single-method source for a flag's current value, which may be any object.
 */
package app.nativelib;

/** Gives the current value of one measurement flag. */
public interface FlagSupplier {
    Object getValue();
}
