/*
 * Supplies the labels and current choices of the options screen. The constructor takes the
 * preferences manager and the scan policy from the application component, opens the policy, which
 * onCleared closes, and loads the label arrays. dateFormats holds today's date once per
 * FormatStyle SHORT, MEDIUM and LONG, so each date choice shows a sample. getDisplayIndex and
 * getModeLabel turn stored settings into a position in those labels.
 */
package app.viewmodel;

import android.app.Application;

import app.model.realm.PreferenceRecord;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import di.AppComponent;
import repository.ExtendedScanPolicy;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.FormatStyle;

public final class OptionsViewModel extends androidx.lifecycle.a_2 {

    public final AppPreferencesManager deviceManager;
    public final ExtendedScanPolicy settings;
    public final String[] unitNames;
    public final String[] intervalLabels;
    public final String[] modeLabels;
    public final String[] dateFormats;

    public OptionsViewModel(Application app) {
        super(app);
        AppComponent component = BaseApplication.component;
        deviceManager = (AppPreferencesManager) ((r7.a_2) component.appPreferencesManagerProvider).get();
        settings = (ExtendedScanPolicy) ((r7.a_2) component.scanPolicyProvider).get();
        settings.open();

        unitNames = app.getResources().getStringArray(R.array.uofm);
        modeLabels = app.getResources().getStringArray(R.array.modeOnOff);

        LocalDate now = LocalDate.now();
        dateFormats = new String[] {
                now.format(org.threeten.bp.format.b_2.c(FormatStyle.SHORT)),
                now.format(org.threeten.bp.format.b_2.c(FormatStyle.MEDIUM)),
                now.format(org.threeten.bp.format.b_2.c(FormatStyle.LONG)),
        };

        intervalLabels = app.getResources().getStringArray(R.array.loggingInterval);
    }

    public final int getDisplayIndex() {
        int mode = settings.getMeasurementMode();
        int unit = settings.getMeasurementUnit();

        // Mode 1 with unit 1 gives 0; mode 2 with unit 1 gives 1 and with unit 6 gives 2; any
        // other pair, e.g. mode 1 with unit 6, gives 3.
        int index;

        if (mode == 1) {
            if (unit == 1) {
                index = 0;
            } else {
                index = 3;
            }
        } else if (mode == 2) {
            if (unit == 1) {
                index = 1;
            } else if (unit == 6) {
                index = 2;
            } else {
                index = 3;
            }
        } else {
            index = 3;
        }
        return index;
    }

    /**
     * An index outside labels is logged and replaced: index 5 against 3 labels, or -1, returns
     * fallback.
     */
    public static int indexOrDefault(int index, String[] labels, int fallback) {
        if (index >= 0 && index < labels.length) {
            return index;
        } else {
            Object[] args = new Object[] {index};
            timber.log.Timber.e("Idx is out of bounds. Index: %s", args);
            return fallback;
        }
    }

    @Override
    public final void onCleared() {
        settings.close();
    }

    public final String getModeLabel() {
        io.realm.e_2 realm = settings.realmHolder.baseRealm;
        PreferenceRecord pref = (PreferenceRecord) ((io.realm.N_2)realm).b0(PreferenceRecord.class).l();

        // A missing PreferenceRecord counts as off; off picks modeOnOff[0] and on picks [1], so
        // the array needs at least two entries.
        boolean enabled = pref != null && pref.isAutoSync();

        if (!enabled) {
            return this.a().getResources().getStringArray(R.array.modeOnOff)[0];
        } else {
            return this.a().getResources().getStringArray(R.array.modeOnOff)[1];
        }
    }
}
