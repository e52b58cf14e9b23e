/*
 * create tries the two-argument constructor and falls back to the Application-only one only when
 * that constructor doesn't exist. On the fallback path, a ScopedViewModel also gets an opened
 * repository. Then a single device field is filled in by walking the class hierarchy. kind changes
 * nothing about how models are built and shows up only in the error message. Every reflective
 * failure becomes an IllegalArgumentException naming the class.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import device.DeviceInfo2;

/**
 * Builds the device screens' view models for one device. A view model that takes
 * (Application, DeviceInfo2) gets the device in its constructor; one that takes only the
 * Application gets it in its public DeviceInfo2 (or ConnectedDevice) field (device, featureFlags, ...) right after.
 */
public final class AppViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final DeviceInfo2 device;
    /** Which screen family asks: 0 device screens, 1 live list/dashboard editors; both are built alike. */
    private final int kind;

    public AppViewModelFactory(Application application, DeviceInfo2 device, int kind) {
        this.application = application;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            try {
                // getConstructor finds public constructors only, so a model whose two-argument
                // constructor isn't public takes the fallback path.
                return modelClass.getConstructor(Application.class, DeviceInfo2.class).newInstance(application, device);
            } catch (NoSuchMethodException e) {
                T model = modelClass.getConstructor(Application.class).newInstance(application);
                // Only fallback-built models get a repository here; a ScopedViewModel with the
                // two-argument constructor is left without one.
                if (model instanceof ScopedViewModel) {
                    // the alert list's own database session, closed when the view model is cleared
                    ((ScopedViewModel) model).repository = new repository.DeviceRepository();
                    ((ScopedViewModel) model).repository.open();
                }
                // Walks from the requested class up toward ViewModel, checking a subclass's fields
                // before inherited ones. It stops at the first match, so only one field is ever
                // set. Within a class, the order of getDeclaredFields is not fixed, so a class
                // with both kinds of field may get either one.
                for (Class<?> c = modelClass; c != null && c != ViewModel.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if ((f.getType() == DeviceInfo2.class || f.getType() == device.ConnectedDevice.class) && java.lang.reflect.Modifier.isPublic(f.getModifiers())
                                && !java.lang.reflect.Modifier.isStatic(f.getModifiers())
                                && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                            f.set(model, device);
                            return model;
                        }
                    }
                }
                // A model with no matching field is still returned, just without the device.
                return model;
            }
        } catch (ReflectiveOperationException e) {
            // Covers a missing fallback constructor, a constructor that throws, and a class that
            // is abstract or can't be accessed.
            throw new IllegalArgumentException("Cannot create " + modelClass.getName() + " (kind " + kind + ")", e);
        }
    }
}
