/*
 * Exposes DeviceManager's conversion table under this class. It is the same array, so a change
 * made through either name shows through both.
 */
package app.units;

import app.trie.ConversionSet;

/**
 * Stands in for the missing app.units.UnitConversions: the linked unit groups whose units are
 * switched together; the table is the one held by thermal.units.DeviceManager.
 */
public final class UnitConversions {
    public static final ConversionSet[] CONVERSION_SETS = thermal.units.DeviceManager.CONVERSION_SETS;

    private UnitConversions() {
    }
}
