/*
 * Adds a value getter to Selectable's single selection method.
 */
package app.sync2;

public interface ValueWaiter extends Selectable {
    Object getValue();
}
