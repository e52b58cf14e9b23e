/*
 * An abstract base holding one final unit code, set only through the protected constructor.
 */
package thermal.units;

/** Stands in for the missing thermal.units.UnitOption: a selectable unit (its unit code). */
public abstract class UnitOption {
    public final int id;

    protected UnitOption(int id) {
        this.id = id;
    }
}
