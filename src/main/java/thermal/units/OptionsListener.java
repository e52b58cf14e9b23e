/*
 * Adds nothing to ScaleFactor: the constructor passes the group id, offset and negative flag
 * straight through, and the class is final.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.OptionsListener: an entry of the threshold step table
 * (MeasurementUnits.SCALES), see {@link ScaleFactor}.
 */
public final class OptionsListener extends ScaleFactor {
    public OptionsListener(int groupId, double offset, boolean allowNegative) {
        super(groupId, offset, allowNegative);
    }
}
