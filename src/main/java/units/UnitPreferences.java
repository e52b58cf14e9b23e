/*
 * Picks the unit a quantity is displayed in and finds that unit's label. getSelectedUnit feeds the
 * AppPreferencesManager units-of-measure index to UnitFormatter.convertForMode and falls back to
 * MeasurementUnits.unitFor on 0. getUnitLabel may swap its code for that selection, then looks up
 * the group, the name and a string resource of that name.
 */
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
        int unit = UnitFormatter.convertForMode(quantityId, AppPreferencesManager.getInstance().getUnitsOfMeasureIndex());
        return unit != 0 ? unit : MeasurementUnits.unitFor(quantityId); // custom mode, none chosen: metric
    }

    /**
     * Display label of the unit (its string resource), "" when unknown. A meter's unit id (GROUPS' unitCodes,
     * as stored readings and the graphs' fieldUnitCode carry) names only the group: then the label is of the
     * unit the user shows the quantity in, the one the graphs convert to.
     */
    public static String getUnitLabel(int quantityId, int unitCode, Context context) {
        // The swap happens before findGroupIndex, so the group and name come from the selected
        // unit, not from the code passed in.
        if (MeasurementUnits.findGroupByUnit(unitCode) >= 0) unitCode = getSelectedUnit(quantityId);
        int group = MeasurementUnits.findGroupIndex(unitCode);
        if (group < 0) return "";
        String name = MeasurementUnits.getUnitName(unitCode, group);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, and this check keeps getString from being
        // asked for resource 0.
        return id == 0 ? "" : context.getString(id);
    }
}
