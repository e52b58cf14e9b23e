/*
 * Keeps the state of the calibration record and reminder screens in one AndroidViewModel, which
 * the listeners in this package read and write directly. scheduleNextCal queries the device's
 * records and works out the next due day from intervalDays and the last record's timestamp. It
 * then publishes that day to dueDateLiveData and writes the range through a Realm transaction.
 * onCleared closes the Realm held by the repository when the model is discarded.
 */
package app.calibration.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;

import io.realm.RealmQuery;
import io.realm.m0;

import java.util.ArrayList;

import app.core.TypedHolder;
import app.data.realm.CalibrationRangeTransaction;
import app.data.realm.DeviceInfoLookup;
import app.loader.TimeFormatter;
import app.model.realm.KeyValueRecord;

import org.threeten.bp.LocalDate;

public final class CalRecordViewModel extends AndroidViewModel {
    /**
     * Its value is cast to DeviceInfoLookup, and that object's realm field serves both the queries
     * and the transactions in this class.
     */
    public TypedHolder repository;
    public boolean enabled;
    public int intervalDays;
    public String note;
    public int notificationType;
    /**
     * The next due day as an epoch-day count, set by scheduleNextCal.
     */
    public long nextCalDate;
    /** The day picked for the record being added or edited, as an epoch-day count. */
    public long selectedEpochDay;
    public String deviceId;
    public D_2 dueDateLiveData;
    public D_2 statusLiveData;
    /**
     * The record picker takes its range from this list's size and its position from the index of
     * selectedItem.
     */
    public ArrayList calRecords;
    public String selectedItem;
    public KeyValueRecord calRecord;
    public String[] reminderOptions;
    public String[] notificationOptions;

    public CalRecordViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        // A null repository or realm is skipped, so clearing a model that never opened a Realm
        // does nothing.
        TypedHolder repository = this.repository;
        if (repository != null) {
            DeviceInfoLookup payload = (DeviceInfoLookup) repository.value;
            io.realm.e_2 realm = payload.realm;
            if (realm != null) realm.close();
        }
    }

    public final void scheduleNextCal() {
        TypedHolder repository = this.repository;

        DeviceInfoLookup db = (DeviceInfoLookup) repository.value;
        RealmQuery<KeyValueRecord> query = db.realm.b0(KeyValueRecord.class);

        query.i("deviceInfo.deviceId", this.deviceId);
        KeyValueRecord lastCalibrationRecord = (KeyValueRecord) query.j().j(2, "calDate").c0.a();
        // The timestamp is used only when a record was found and passes the m0.h check; otherwise
        // 0 is passed as the last calibration.
        long lastCalEpoch = lastCalibrationRecord != null && m0.h(lastCalibrationRecord) ? lastCalibrationRecord.getTimestamp() : 0L;

        long nextCalDate = TimeFormatter.nextCalibrationDay(intervalDays, lastCalEpoch);

        this.nextCalDate = nextCalDate;
        // The due value is treated as days since the epoch when it is turned into a LocalDate for
        // observers.
        this.dueDateLiveData.j(LocalDate.ofEpochDay(nextCalDate));
        db = (DeviceInfoLookup) repository.value;
        // Reads back the field just set, so the transaction gets the same day that was published.
        long ss = this.nextCalDate;
        db.realm.S(new CalibrationRangeTransaction(db, deviceId, lastCalEpoch, ss));
    }
}
