package com.google.android.material.datepicker;

import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Stands in for an R8-merged group of small app callbacks kept under this name; X is what the
 * callback holds and kind says which one it is:
 * 15 confirms erasing the log of the device of a ManageDeviceDataFragment (X),
 * 18 makes instances through a no-argument constructor (X),
 * 29 closes the NetworkSettingsFragment (X) once its message is acknowledged.
 * The scroll view's layout proxy also keeps its layout manager here as X.
 */
public final class j_2 implements reflect.InstanceConstructor, ui.DialogCallback {
    public final Object X;
    public final int kind;

    public j_2(Object x, int kind) {
        this.X = x;
        this.kind = kind;
    }

    /** The dialog's positive button. */
    public void onPositive() {
        switch (kind) {
            case 15:
                ((ManageDeviceDataFragment) X).viewModel.device.commands.sendEraseLog();
                break;
            case 29:
                ((NetworkSettingsFragment) X).navigateUp();
                break;
            default:
                throw new IllegalStateException("Kind " + kind + " is no dialog callback");
        }
    }

    /** The dialog's negative or neutral button: these dialogs then only close. */
    public void onNegative() {
    }

    /** Kind 18: a new instance from the constructor. */
    public Object construct() {
        Constructor<?> constructor = (Constructor<?>) X;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected IllegalAccessException occurred", e);
        }
    }
}
