/*
 * Describes one unit group as fixed fields set by the constructor. units and options are the same
 * array, and length is its size taken at construction, so a null units array throws
 * NullPointerException there. enabled is kept private and read only through isEnabled. metricUnit
 * and imperialUnit hold two unit codes, one for metric and one for imperial use.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.UnitGroup: a group of interchangeable units (id, name
 * string resource, whether the user may choose the unit, metric and imperial default units, the
 * measurement unit codes that belong to it, and its units).
 */
public final class UnitGroup {
    public final int id;
    public final String name;
    private final boolean enabled;
    public final int metricUnit;
    public final int imperialUnit;
    public final int[] unitCodes;
    public final TriggerRule[] units;
    public final TriggerRule[] options;
    public final int length;

    public UnitGroup(int id, String name, boolean enabled, int metricUnit, int imperialUnit,
                     int[] unitCodes, TriggerRule[] units) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.metricUnit = metricUnit;
        this.imperialUnit = imperialUnit;
        this.unitCodes = unitCodes;
        this.units = units;
        this.options = units;
        this.length = units.length;
    }

    /** True when the user can choose this group's unit in the unit preferences. */
    public boolean isEnabled() {
        return enabled;
    }
}
