/*
 * Reacts to changes for several view models. Each change arrives in a(obj), and the kind fixed at
 * construction picks the view model type target is cast to. Kinds 0 to 6 each have their own
 * branch, and any other kind treats target as a DataRangeViewModel. Most branches either derive a
 * flag or count from the changed results, or call a refresh method on the view model.
 */
package app.notificationhistory;

import app.alerts.MeasurementViewModel;

import app.alerts2.ZoneListViewModel;

import app.model.realm.DeviceRecord;

import app.viewmodel.ConnectionViewModel;
import app.viewmodel.DataRangeViewModel;
import app.viewmodel.DeviceStatusViewModel2;
import app.viewmodel.MeasurementsViewModel;
import app.viewmodel.ReadingsViewModel;

import androidx.lifecycle.D_2;

import io.realm.Y_2;
import io.realm.v0_2;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class ViewModelObserver implements Y_2 {
    /**
     * Picks the branch in a(obj) and so sets which view model type target must be.
     */
    public final int kind;
    public final androidx.lifecycle.AndroidViewModel target;

    public ViewModelObserver(androidx.lifecycle.AndroidViewModel viewModel, int i) {
        this.kind = i;
        this.target = viewModel;
    }

    @Override // io.realm.Y_2
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    AbstractCollection results = (v0_2) obj;
                    D_2 emptyState = ((NotificationHistoryViewModel) this.target).emptyState;
                    // When d() gives null, j is first called with the current emptiness; the
                    // unboxing below then needs d() to give a Boolean.
                    if (emptyState.d() == null) {
                        emptyState.j(Boolean.valueOf(results.isEmpty()));
                    }
                    // j(TRUE) runs only when the results are empty and d() gives false, and
                    // j(FALSE) only in the reverse case. Repeated changes that keep the same
                    // emptiness make no call, so going from 3 items to 0 calls j(TRUE) once.
                    if (results.isEmpty() && !((Boolean) emptyState.d()).booleanValue()) {
                        emptyState.j(Boolean.TRUE);
                        return;
                    } else if (!results.isEmpty() && ((Boolean) emptyState.d()).booleanValue()) {
                        emptyState.j(Boolean.FALSE);
                        return;
                    } else {
                        return;
                    }
                }
            case 1:
                ((MeasurementViewModel) this.target).rebuildRows();
                return;
            case 2:
                ((ZoneListViewModel) this.target).reloadZones();
                return;
            case 3:
                {
                    ReadingsViewModel readingsViewModel = (ReadingsViewModel) this.target;
                    ArrayList items = readingsViewModel.items;
                    // The view model's list is cleared and refilled in place with what realm.F
                    // returns for its results, so anything holding that list sees the new
                    // contents.
                    items.clear();
                    items.addAll(readingsViewModel.realm.F(readingsViewModel.results));
                    return;
                }
            case 4:
                ((ConnectionViewModel) this.target).updateConnection();
                return;
            case 5:
                {
                    MeasurementsViewModel measurementsViewModel = (MeasurementsViewModel) this.target;
                    v0_2 results = (v0_2) obj;
                    int size = results.size();
                    // Any size above zero gives TRUE and zero gives FALSE; for example, 2 results
                    // give TRUE.
                    measurementsViewModel.flagLiveData.setValue(size > 0 ? Boolean.TRUE : Boolean.FALSE);
                    return;
                }
            case 6:
                {
                    DeviceStatusViewModel2 statusViewModel = (DeviceStatusViewModel2) this.target;
                    DeviceRecord deviceRecord = (DeviceRecord) obj;
                    // The device's volume is passed to k on every change.
                    statusViewModel.volumeLiveData.k(deviceRecord.getVolume());
                    // logQueue is created only on the first change, and uploadLogs runs only then;
                    // later changes find it set and skip the upload.
                    if (statusViewModel.logQueue == null) {
                        statusViewModel.logQueue = new D_2();
                        statusViewModel.uploadLogs();
                        return;
                    }
                    return;
                }
            default:
                {
                    DataRangeViewModel rangeViewModel = (DataRangeViewModel) this.target;
                    v0_2 results = (v0_2) obj;
                    // Every kind other than 0 to 6 stores the size of the changed results as the
                    // total device count.
                    rangeViewModel.totalDeviceCount = results.size();
                    return;
                }
        }
    }
}
