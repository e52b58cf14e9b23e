/*
 * Models one reading of a quantity in a unit and forwards all table lookups and conversions to
 * DeviceManager. The constructor builds a DeviceManager for the pair and copies its indexes and
 * validity into final fields, several of them under a second name, so these never change
 * afterwards. value, dirty, data and isDataReduction stay mutable for the code that fills the
 * reading in. The static tables are the DeviceManager arrays themselves, not copies, so every
 * alias name sees the same elements.
 */
package thermal.units;

import java.util.Arrays;

/**
 * Stands in for the missing thermal.units.MeasurementUnits: one measured value (quantity id,
 * unit code, value) plus the quantity/unit tables and conversions. The first commit holds the
 * same class as thermal.units.DeviceManager (final); tables and conversions are taken from it,
 * and the instance methods delegate to a DeviceManager built for the same quantity and unit.
 * A value is held in the base unit of its unit group.
 */
public class MeasurementUnits {
    public static final EventRule[] QUANTITIES = DeviceManager.QUANTITIES;
    public static final EventRule[] quantities = QUANTITIES;
    public static final EventRule[] fields = QUANTITIES;
    public static final EventRule[] TYPES = QUANTITIES;
    public static final OptionsListener[] SCALES = DeviceManager.SCALES;
    public static final UnitGroup[] GROUPS = DeviceManager.GROUPS;
    public static final UnitGroup[] unitSets = GROUPS;

    /**
     * Built once per instance; every instance method that converts, formats or names a value goes
     * through it.
     */
    private final DeviceManager impl;

    public final int quantityId;
    public final int unitCode;
    /** Index into QUANTITIES, -1 when the quantity is unknown. */
    public final int quantityIndex;
    /** Index into GROUPS, -1 when the unit is unknown. */
    public final int groupIndex;
    // the same values under the names other callers use
    public final int fieldCode;
    public final int sensorType;
    public final int unitId;
    public final int code;
    public final int unitSetIndex;
    public final int type;
    public final boolean invalid;
    public final boolean enabled;

    public double value;
    /** True when the device reported no valid reading for this field. */
    public boolean dirty;
    /** Raw bytes of the field as received (empty when derived). */
    public byte[] data = new byte[0];
    /**
     * rawBytes starts as the same empty array as data, and setData keeps the two pointing at one
     * array.
     */
    public byte[] rawBytes = data;
    /**
     * True for a data-reduction entry (a min/max/average the meter computed over an interval)
     * rather than a sample; charts of samples leave such entries out. Readings are samples unless
     * their source marks them.
     */
    public boolean isDataReduction;

    /**
     * Both known and unknown pairs construct without error. enabled mirrors impl.isValid() as it
     * was at this moment, invalid is its negation, and value stays 0 until it is set.
     */
    public MeasurementUnits(int quantityId, int unitCode) {
        impl = new DeviceManager(quantityId, unitCode);
        this.quantityId = quantityId;
        this.unitCode = unitCode;
        this.quantityIndex = impl.quantityIndex;
        this.groupIndex = impl.groupIndex;
        this.fieldCode = quantityId;
        this.sensorType = quantityId;
        this.unitId = unitCode;
        this.code = unitCode;
        this.unitSetIndex = groupIndex;
        this.type = quantityIndex;
        this.enabled = impl.isValid();
        this.invalid = !enabled;
    }

    /**
     * The two-argument constructor runs first, so all indexes and flags are set before value is
     * assigned; no conversion is applied to value.
     */
    public MeasurementUnits(double value, int quantityId, int unitCode) {
        this(quantityId, unitCode);
        this.value = value;
    }

    // ---------------------------------------------------------------- tables and conversions

    /** Converts between two unit codes; unchanged when the pair is not convertible. */
    public static double convertValue(double value, int sourceUnit, int targetUnit) {
        return DeviceManager.convertValue(value, sourceUnit, targetUnit);
    }

    public static String format(String format, double value) {
        return DeviceManager.format(format, value);
    }

    public static String formatValue(double value, int sourceUnit, int targetUnit) {
        return DeviceManager.formatValue(value, sourceUnit, targetUnit);
    }

    public static Integer findUnitIndex(int unitCode, int groupIndex) {
        return DeviceManager.findUnitIndex(unitCode, groupIndex);
    }

    public static String getUnitName(int unitCode, int groupIndex) {
        return DeviceManager.getUnitName(unitCode, groupIndex);
    }

    public static String getSourceUnitName(int groupIndex) {
        return DeviceManager.getSourceUnitName(groupIndex);
    }

    public static String getOtherUnitName(int groupIndex) {
        return DeviceManager.getOtherUnitName(groupIndex);
    }

    public static Integer getDefaultUnit(Integer groupId, boolean preferMetric) {
        return DeviceManager.getDefaultUnit(groupId, preferMetric);
    }

    public static Integer getQuantityGroupId(int quantityId) {
        return DeviceManager.getQuantityGroupId(quantityId);
    }

    public static int findGroupIndex(int unitCode) {
        return DeviceManager.findGroupIndex(unitCode);
    }

    public static int findGroupByUnit(int unitCode) {
        return DeviceManager.findGroupByUnit(unitCode);
    }

    public static int findQuantityIndex(int quantityId) {
        return DeviceManager.findQuantityIndex(quantityId);
    }

    /**
     * Returns exactly what findQuantityIndex returns.
     */
    public static int indexOf(int quantityId) {
        return findQuantityIndex(quantityId);
    }

    /**
     * Returns the table index from findQuantityIndex, not a resource id; the resource id comes
     * from getNameResId.
     */
    public static int getQuantityNameId(int quantityId) {
        return findQuantityIndex(quantityId);
    }

    /** Metric default unit of the quantity's unit group, 0 when the quantity is unknown. */
    public static int unitFor(int quantityId) {
        // Chains two lookups: first the quantity's group id, then that group's metric default
        // (preferMetric is true). A null result is mapped to 0, so the unboxing below cannot
        // throw.
        Integer unit = getDefaultUnit(getQuantityGroupId(quantityId), true);
        return unit == null ? 0 : unit;
    }

    // ---------------------------------------------------------------- this value

    /** True when both the quantity and the unit are known. */
    public final boolean isValid() {
        return impl.isValid();
    }

    /** True when the value can be shown: known quantity and unit, and a reading was received. */
    public final boolean isDisplayable() {
        // dirty starts false, so a value built with a known pair counts as displayable until
        // something marks it dirty.
        return isValid() && !dirty;
    }

    /** Converts a value held in this group's base unit into targetUnit. */
    public final double convert(int targetUnit, double value) {
        // Makes the same call as convertFromBase; both take the target unit first and the
        // base-unit value second.
        return impl.convertFromBase(targetUnit, value);
    }

    public final double convertFromBase(int targetUnit, double value) {
        return impl.convertFromBase(targetUnit, value);
    }

    public final String formatForUnit(int unitCode, double value) {
        return impl.formatForUnit(unitCode, value);
    }

    public final String formatSourceValue(double value) {
        return impl.formatSourceValue(value);
    }

    public final String formatOtherValue(double value) {
        return impl.formatOtherValue(value);
    }

    public final String getLongName() {
        return impl.getLongName();
    }

    public final String getBlueName() {
        return impl.getBlueName();
    }

    /** String resource id of the quantity's name, 0 when unknown. */
    public final int getNameResId() {
        // quantityIndex was fixed at construction, so no search is needed here. A known quantity
        // whose string is missing from the app still yields 0, through EventRule.nameResId.
        return quantityIndex < 0 ? 0 : QUANTITIES[quantityIndex].nameResId;
    }

    public final void setData(byte[] d) {
        // Copies d, so later changes to the caller's array do not alter the stored bytes; a null d
        // throws NullPointerException. rawBytes is re-pointed to the copy so both names keep
        // sharing it.
        data = Arrays.copyOf(d, d.length);
        rawBytes = data;
    }

    @Override
    public String toString() {
        // With quantityId 1, unitCode 2, value 20.5 and dirty set, this gives MeasurementUnits[1/2
        // = 20.5, no reading].
        return "MeasurementUnits[" + quantityId + "/" + unitCode + " = " + value + (dirty ? ", no reading" : "") + "]";
    }
}
