/*
 * Holds a device and its repository, both set from outside after construction; repository must be
 * set before the view model is cleared.
 */
package app.viewmodel;

import android.app.Application;

import device.DeviceInfo2;
import repository.DeviceRepository;

public final class ScopedViewModel extends androidx.lifecycle.a_2 {
    public DeviceRepository repository;
    public DeviceInfo2 device;

    public ScopedViewModel(Application app) {
        super(app);
    }

    @Override
    public final void onCleared() {
        repository.close();
    }
}
