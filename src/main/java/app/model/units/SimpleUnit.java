/*
 * Abstract class extending AbstractUnit with no members of its own.
 */
package app.model.units;

public abstract class SimpleUnit extends AbstractUnit {
}
