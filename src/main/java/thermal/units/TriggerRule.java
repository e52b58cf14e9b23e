/*
 * An immutable unit description. The constructor hands code to UnitOption, so id and code always
 * hold the same value, and converterIndex is boxed so that it can be null.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.TriggerRule: one unit of a unit group (unit code,
 * index of the converter from the group's base unit or null for the base unit, unit-name string
 * resource name, format pattern).
 */
public final class TriggerRule extends UnitOption {
    public final int code;
    public final Integer converterIndex;
    public final String unitName;
    public final String format;

    public TriggerRule(int code, Integer converterIndex, String unitName, String format) {
        super(code);
        this.code = code;
        this.converterIndex = converterIndex;
        this.unitName = unitName;
        this.format = format;
    }
}
