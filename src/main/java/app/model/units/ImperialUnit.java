/*
 * Abstract class extending MetricUnit that adds no members of its own.
 */
package app.model.units;

public abstract class ImperialUnit extends MetricUnit {

}
