/*
 * Abstract class extending BaseUnit that declares no members of its own.
 */
package app.model.units;

public abstract class MetricUnit extends BaseUnit {
}
