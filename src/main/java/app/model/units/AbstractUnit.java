package app.model.units;

/** Stands in for the missing app.model.units.AbstractUnit: base of SimpleUnit. */
public abstract class AbstractUnit {
}
