/*
 * Builds any view model class by reflection from the four values it was given. create tries a
 * public four-argument constructor first and falls back to a three-argument one that drops
 * endTime.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.threeten.bp.LocalDateTime;

import java.lang.reflect.Constructor;

/**
 * Makes the view models of one stored recording of a device: a snapshot or session (from
 * startTime to endTime) or a day or detail log (at startTime). Each is built with the application,
 * the device address and the time(s); endTime is null where there is no range.
 */
public final class SnapshotViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String deviceAddress;
    private final LocalDateTime startTime;
    private final LocalDateTime endTime;

    public SnapshotViewModelFactory(Application application, String deviceAddress, LocalDateTime startTime, LocalDateTime endTime) {
        this.application = application;
        this.deviceAddress = deviceAddress;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The outer catch turns every reflective failure into an IllegalArgumentException naming
        // the class and device. That includes finding neither constructor shape and an exception
        // thrown inside the constructor.
        try {
            try {
                // getConstructor sees only public constructors, so the view model's constructor
                // must be public and match these parameter types exactly.
                Constructor<T> ranged = modelClass.getConstructor(Application.class, String.class, LocalDateTime.class, LocalDateTime.class);
                return ranged.newInstance(application, deviceAddress, startTime, endTime);
            } catch (NoSuchMethodException e) {
                Constructor<T> single = modelClass.getConstructor(Application.class, String.class, LocalDateTime.class);
                return single.newInstance(application, deviceAddress, startTime);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName() + " for " + deviceAddress, e);
        }
    }
}
