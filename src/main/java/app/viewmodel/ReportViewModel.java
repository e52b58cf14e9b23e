/*
 * GraphViewModel subclass whose loadData only records its five arguments under named keys in the
 * SavedStateHandle; onDataChanged does nothing, and a range change posts SwitchRunnable kind 1
 * with the end time and device id to handler2.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.tasks.SwitchRunnable;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;

public final class ReportViewModel extends GraphViewModel {

    public final SavedStateHandle deviceSource;
    public ArrayList rows;
    /** Set by the row loading when data-reduction readings were seen and left out of the chart. */
    public boolean isSyncing;

    public ReportViewModel(Application application, SavedStateHandle deviceSource) {
        super(application, deviceSource);
        this.deviceSource = deviceSource;
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void loadData(String deviceId, LocalDateTime snapTime, LocalDateTime endTime, int fieldNameCode, int fieldUnitCode) {
        // Values kept in a SavedStateHandle survive process recreation, unlike plain fields.
        deviceSource.set("deviceId", deviceId);
        deviceSource.set("snapTime", snapTime);
        deviceSource.set("endTime", endTime);
        deviceSource.set("fieldNameCode", fieldNameCode);
        deviceSource.set("fieldUnitCode", fieldUnitCode);
    }

    @Override
    public final void onRangeChanged(LocalDateTime start, LocalDateTime end, String deviceId) {
        handler2.post(new SwitchRunnable(this, end, deviceId, 1));
    }
}
