/*
 * Reacts to a change in a PreferenceRecord by refreshing the view model selected by kind. Kinds 0
 * to 4 look only at unitsOfMeasureIdx and, when it changed, call that model's reload method. The
 * settings kind copies each changed field into shared preferences or into the view model's own
 * fields. The changeSet names the changed fields through a.
 */
package app.alerts2;

import com.dalbelix.kdex.managers.AppPreferencesManager;

import io.realm.internal.q_2;
import io.realm.j0_2;
import io.realm.n0_2;

import app.model.realm.PreferenceRecord;

import app.viewmodel.BaseDeviceViewModel;
import app.viewmodel.BaseMeasurementViewModel;
import app.viewmodel.GraphViewModel;
import app.viewmodel.PositionListViewModel;
import app.viewmodel.SettingsViewModel;

public final class SettingsChangeListener implements n0_2 {
    public final androidx.lifecycle.AndroidViewModel target;
    // 0 = ZoneListViewModel
    // 1 = PositionListViewModel
    // 2 = GraphViewModel
    // 3 = BaseDeviceViewModel
    // 4 = BaseMeasurementViewModel
    // any other = SettingsViewModel
    public final int kind;

    public SettingsChangeListener(final androidx.lifecycle.AndroidViewModel target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(final j0_2 realmObject, final q_2 changeSet) {
        // The cast comes before the switch, so every kind throws if the object is not a
        // PreferenceRecord.
        final PreferenceRecord preferenceRecord = (PreferenceRecord) realmObject;
        switch (kind) {
        case 0: {
            final ZoneListViewModel target =
                (ZoneListViewModel) this.target;

            if (changeSet.a("unitsOfMeasureIdx")) {
                target.reloadZones();
            }

            return;
        }
        case 1: {
            final PositionListViewModel target =
                (PositionListViewModel) this.target;

            if (changeSet.a("unitsOfMeasureIdx")) {
                target.refreshPositions();
            }

            return;
        }
        case 2: {
            final GraphViewModel target =
                (GraphViewModel) this.target;

            if (changeSet.a("unitsOfMeasureIdx")) {
                // The graph reloads the range it already shows, using its current snapTime,
                // startTime and device id.
                target.onRangeChanged(target.snapTime, target.startTime, target.device.deviceId);
            }

            return;
        }
        case 3: {
            final BaseDeviceViewModel target =
                (BaseDeviceViewModel) this.target;

            if (changeSet.a("unitsOfMeasureIdx")) {
                target.setup();
            }

            return;
        }
        case 4: {
            final BaseMeasurementViewModel target =
                (BaseMeasurementViewModel) this.target;

            if (changeSet.a("unitsOfMeasureIdx")) {
                target.loadData();
            }

            return;
        }
        default: {
            final SettingsViewModel settingsViewModel =
                (SettingsViewModel) this.target;

            // A null changeSet sends the whole record to savePrefs instead of copying it field by
            // field.
            if (changeSet == null) {
                settingsViewModel.savePrefs(preferenceRecord);
                return;
            }

            if (changeSet.a("is24HourTimeFormat")) {
                // is_time_format_24 takes the record's isVibrate value. Each write is committed
                // separately through apply.
                settingsViewModel.manager.preferences.sharedPreferences.edit().putBoolean("is_time_format_24", preferenceRecord.isVibrate()).apply();
            }

            if (changeSet.a("dateFormatIdx")) {
                final AppPreferencesManager manager = settingsViewModel.manager;
                // Example: an index of 2 stores 2, while an index of 5 or -1 stores 1.
                final int int1 = preferenceRecord.getBatchSize();

                // indices outside 0..2 fall back to format 1
                if (int1 >= 0 && int1 <= 2) {
                    manager.preferences.sharedPreferences.edit().putInt("date_format_idx", int1).apply();
                }
                else {
                    manager.preferences.sharedPreferences.edit().putInt("date_format_idx", 1).apply();
                }
            }

            if (changeSet.a("powerSaveIsOn")) {
                // powerSaveOn is kept only on the view model and is not written to shared
                // preferences here.
                settingsViewModel.powerSaveOn = preferenceRecord.isSound();
            }

            if (changeSet.a("unitsOfMeasureIdx")) {
                // units_of_measure_idx takes the record's getTimeout value.
                settingsViewModel.manager.preferences.sharedPreferences.edit().putInt("units_of_measure_idx", preferenceRecord.getTimeout()).apply();
            }

            // A change to either field recomputes the range start from prefs, not from
            // preferenceRecord (as the view model's constructor does). Unit index 0 maps to 1, 2 maps to 3, and any other maps to 2.
            if (changeSet.a("filterPeriodUnitIdx") || changeSet.a("filterPeriodValue")) {
                final int unitIdx = settingsViewModel.prefs.getMaxAge();
                final int unit;

                if (unitIdx == 0) {
                    unit = 1;
                }
                else if (unitIdx == 2) {
                    unit = 3;
                }
                else {
                    unit = 2;
                }

                // Example: with a max age of 2 and a cache size of 7, this calls a_2.i(3, 7).
                settingsViewModel.start = android.support.v4.media.session.a_2.i(unit, settingsViewModel.prefs.getCacheSize());
            }

            return;
        }
        }
    }
}
