/*
 * Picks a unit and its display text for a measured quantity according to a mode. Modes 0 and 1 use
 * two fixed choices, and mode 2 uses a unit code stored per quantity in Realm. getStoredValue
 * opens the default Realm, reads the CounterRecord for a code and closes the Realm again; the
 * stored-code paths of the other three methods go through it.
 */
package app.util2;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.model.realm.CounterRecord;
import app.util.AppUtils;
import com.dalbelix.kdex.R;
import thermal.units.MeasurementUnits;

public abstract class UnitFormatter {
    /**
     * Any mode other than 0 or 1, not only 2, returns the stored code, which is 0 when no record
     * exists.
     */
    public static int convertForMode(int quantityId, int mode) {
        if (mode == 0) {
            return MeasurementUnits.getDefaultUnit(MeasurementUnits.getQuantityGroupId(quantityId), true);
        }
        if (mode == 1) {
            return MeasurementUnits.getDefaultUnit(MeasurementUnits.getQuantityGroupId(quantityId), false);
        }
        return getStoredValue(quantityId);
    }

    public static String formatAmount(MeasurementUnits units, double value, int mode) {
        if (mode != 0) {
            if (mode == 1) return units.formatSourceValue(value);
            // Any mode outside 0 to 2 gives an empty string, and so does mode 2 when no code is
            // stored.
            if (mode != 2) return "";

            int code = getStoredValue(units.quantityId);
            return code != 0 ? units.formatForUnit(code, value) : "";
        }

        return units.formatOtherValue(value);
    }

    public static int getStoredValue(int code) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<CounterRecord> query = realm.where(CounterRecord.class);
        // The query is keyed on field fnCode with the given code; when l finds no record, the
        // total falls back to 0.
        query.g("fnCode", code);
        CounterRecord m = query.l();
        int total = m != null ? m.getTotal() : 0;
        // The Realm is closed before returning, so each call opens and releases its own instance.
        if (realm != null) {
            realm.close();
        }
        return total;
    }

    public static String formatWithContext(MeasurementUnits units, Context context, int mode) {
        int i;
        if (mode != 0) {
            if (mode == 1) {
                return AppUtils.getStringResourceByName(context, MeasurementUnits.getSourceUnitName(units.groupIndex));
            }
            // Unknown modes show the no_value string resource.
            if (mode != 2) {
                return context.getString(R.string.no_value);
            }

            i = getStoredValue(units.quantityId);
            // With no stored code, mode 2 falls back to the same name mode 0 shows, whereas
            // formatAmount returns an empty string in that case.
            if (i == 0) {
                return AppUtils.getStringResourceByName(context, MeasurementUnits.getOtherUnitName(units.groupIndex));
            }
        } else {
            return AppUtils.getStringResourceByName(context, MeasurementUnits.getOtherUnitName(units.groupIndex));
        }
        String unitName = MeasurementUnits.getUnitName(i, units.groupIndex);
        return AppUtils.getStringResourceByName(context, unitName);
    }


}
