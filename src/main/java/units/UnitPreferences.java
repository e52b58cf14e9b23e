package units;

import android.content.Context;

import app.util2.UnitFormatter;

import com.dalbelix.kdex.managers.AppPreferencesManager;

import thermal.units.MeasurementUnits;

/**
 * Stands in for the missing units.UnitPreferences: the unit the user shows a quantity in
 * (metric, imperial or custom per quantity, from the app preferences) and its label.
 */
public final class UnitPreferences {
    private UnitPreferences() {
    }

    /** Unit code selected for the quantity under the current units-of-measure mode. */
    public static int getSelectedUnit(int quantityId) {
        return UnitFormatter.convertForMode(quantityId, AppPreferencesManager.getInstance().getUnitsOfMeasureIndex());
    }

    /** Display label of the unit (its string resource), "" when unknown. */
    public static String getUnitLabel(int quantityId, int unitCode, Context context) {
        int group = MeasurementUnits.findGroupIndex(unitCode);
        if (group < 0) return "";
        String name = MeasurementUnits.getUnitName(unitCode, group);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
