/*
 * Backs a units settings screen. unitLiveData holds the selected units index, read at start from
 * the timeout field of the scan-policy PreferenceRecord, or 0 when there is none. setUnitIndex
 * writes the index to unitLiveData, to shared preferences under units_of_measure_idx and to the
 * scan-policy realm. saveCustomUnits updates the CounterRecords of one master code, then stores
 * index 2 in both stores. The constructor also seeds this realm's PreferenceRecord, creating one
 * when it is missing or filling its favorites when they are empty.
 */
package app.viewmodel;

import android.app.Application;

import app.camera.AppContextHelper;
import app.data.realm.IntFieldTransaction;
import app.model.realm.CounterRecord;
import app.model.realm.PreferenceRecord;
import app.sync.MultiTaskRunner;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import di.AppComponent;
import io.realm.Realm;
import io.realm.RealmList;
import repository.ExtendedScanPolicy;
import thermal.units.MeasurementUnits;
import thermal.units.QuantityDef;

public final class UnitSettingsViewModel extends androidx.lifecycle.AndroidViewModel {

    public final AppPreferencesManager settingsManager;
    public final Realm realm;
    public final ExtendedScanPolicy unitService;
    public final androidx.lifecycle.D_2<Integer> unitLiveData;

    public UnitSettingsViewModel(Application app) {
        super(app);
        this.unitLiveData = new androidx.lifecycle.D_2<>();

        AppComponent component = BaseApplication.component;
        this.settingsManager = (AppPreferencesManager) ((r7.a_2) component.appPreferencesManagerProvider).get();
        this.unitService = (ExtendedScanPolicy) ((r7.a_2) component.scanPolicyProvider).get();
        this.realm = Realm.V();

        // load must run before dataList's realm is queried on the next line; release in onCleared
        // closes this pairing.
        this.unitService.load();
        PreferenceRecord scanPolicy = (PreferenceRecord) ((Realm) this.unitService.dataList.kind).b0(PreferenceRecord.class).l();
        this.unitLiveData.j(scanPolicy != null ? scanPolicy.getTimeout() : 0);

        PreferenceRecord config = (PreferenceRecord) this.realm.b0(PreferenceRecord.class).l();

        if (config == null) {
            this.realm.S(new AppContextHelper(this, 4));
        } else if (config.getFavorites().isEmpty())
            this.realm.S(new MultiTaskRunner(6, this, config));
    }

    /**
     * Adds one CounterRecord for each of the first 37 QUANTITIES entries: hits gets the
     * quantityId, and both total and misses get the entry's unitCode. QUANTITIES must have at
     * least 37 entries.
     */
    public static void addDefaultUnits(RealmList<CounterRecord> list) {
        QuantityDef[] categories = MeasurementUnits.QUANTITIES;

        for (int i = 0; i < 37; i++) {
            QuantityDef fu = categories[i];
            int quantityId = fu.quantityId;
            CounterRecord unitRecord = new CounterRecord(0);
            unitRecord.hits = quantityId;
            unitRecord.total = unitRecord.misses = fu.unitCode;
            list.add(unitRecord);
        }
    }

    public final void setUnitIndex(int index) {
        unitLiveData.j(index);
        // The same index goes to shared preferences and, through IntFieldTransaction, to the
        // scan-policy realm, so both stores agree.
        this.settingsManager.preferences.sharedPreferences.edit().putInt("units_of_measure_idx", index).apply();
        ((Realm) unitService.dataList.kind).S(new IntFieldTransaction(index, 2));
    }

    public final void saveCustomUnits(int masterFuCode, int selectedIdx) {
        timber.log.Timber.d("Saving DB custom unit changes for master: %s. Selected unit: %s", masterFuCode, selectedIdx);
        UnitUpdateTransaction customUnitsTransaction = new UnitUpdateTransaction(masterFuCode, selectedIdx);
        this.realm.S(customUnitsTransaction);
        // Index 2 is stored just as setUnitIndex(2) would store it, but unitLiveData is not
        // updated here.
        this.settingsManager.preferences.sharedPreferences.edit().putInt("units_of_measure_idx", 2).apply();
        ((Realm) unitService.dataList.kind).S(new IntFieldTransaction(2, 2));
    }

    @Override
    public final void onCleared() {
        unitService.release();

        if (this.realm != null) {
            this.realm.close();
        }
    }
}
