/*
 * An immutable record of a group's threshold step: all three fields are set once by the
 * constructor. The class is not final, so OptionsListener can extend it without adding state.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.ScaleFactor: the alert threshold step of a unit group
 * (group id, offset applied to thresholds, whether negative thresholds are allowed).
 */
public class ScaleFactor {
    /** Unit group id the step applies to. */
    public final int quantityId;
    public final double offset;
    public final boolean allowNegative;

    public ScaleFactor(int quantityId, double offset, boolean allowNegative) {
        this.quantityId = quantityId;
        this.offset = offset;
        this.allowNegative = allowNegative;
    }
}
