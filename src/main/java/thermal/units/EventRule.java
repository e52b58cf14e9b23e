/*
 * Describes one entry of a quantity table and keeps the constructor's strings under several field
 * names for different readers. Given EventRule(q, g, 5, "temp_long", "temp_short", "ic_a",
 * "ic_b"), names and iconNames hold {"ic_a", "ic_b"}, while blueName, labelName, labelKey and
 * value hold "temp_long". The long name is resolved into a string resource id once, at
 * construction.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.EventRule: one entry of the quantity table
 * (MeasurementUnits.QUANTITIES). Built from (quantity id, unit group id, sort key, long-name
 * string, short-name string, blue icon, black icon); the names are resource names.
 */
public final class EventRule extends units.UnitQuantity {
    public final int sortKey;
    /** {blue, black} icon names (getLongName gives the first). */
    public final String[] names;
    /** Long name string resource name (label of the quantity). */
    public final String labelName;
    public final String labelKey;
    public final String value;
    /** The long name's string resource name, as getBlueName and the list headers read it. */
    public final String blueName;
    public final String blackName;
    /** {blue, black} icon names. */
    public final String[] iconNames;
    public final String[] iconKeys;
    public final String[] drawableNames;
    /** Id of the long-name string resource, 0 when the app has no such string. */
    public final int nameResId;

    public EventRule(int quantityId, int groupId, int sortKey, String longName, String shortName,
                     String blueName, String blackName) {
        super(quantityId, groupId, sortKey);
        this.sortKey = sortKey;
        // The app reads names[0] (getLongName) as the quantity's icon and blueName (getBlueName)
        // as its label's string name.
        this.names = new String[]{blueName, blackName};
        this.labelName = longName;
        this.labelKey = longName;
        this.value = longName;
        this.blueName = longName;
        this.blackName = blackName;
        this.iconNames = new String[]{blueName, blackName};
        // iconKeys and drawableNames share the iconNames array, so a change to one element shows
        // through all three names.
        this.iconKeys = iconNames;
        this.drawableNames = iconNames;
        this.nameResId = stringId(longName);
    }

    /**
     * Looks the name up as a static int field of the app's generated string resource class. Any
     * reflective failure, such as a missing class, a missing field or a field that is not an int,
     * gives 0 rather than an exception.
     */
    private static int stringId(String name) {
        try {
            return Class.forName("com.dalbelix.kdex.R$string").getField(name).getInt(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return 0;
        }
    }
}
