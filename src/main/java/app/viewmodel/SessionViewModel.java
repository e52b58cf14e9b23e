/*
 * Holds session state for one selected device; the fields are assigned from outside, and only
 * dataSource is used here.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dalbelix.kdex.managers.SessionManager;

import device.DeviceInfo2;

import repository.DeviceRepository;

public final class SessionViewModel extends AndroidViewModel {

    @Override
    public final void onCleared() {
        dataSource.dispose();
    }

    public SessionViewModel(Application application) {
        super(application);
    }

    public androidx.lifecycle.D_2 statusLiveData;
    public SessionManager deviceManager;
    public String selectedDeviceId;
    public DeviceInfo2 repository;
    public DeviceRepository dataSource;
}
