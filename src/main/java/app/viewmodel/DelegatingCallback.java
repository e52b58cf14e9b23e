package app.viewmodel;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import app.model.realm.DeviceRecord;

/**
 * One object serves two callback interfaces. Each method casts owner to a different type, so an
 * instance must only be used through the interface matching its owner. (R8 had merged a third
 * role here, CameraX's capture-pipeline check of a TotalCaptureResult over its minified internals;
 * nothing in the app builds this class for it, so it is left out.)
 */
public final class DelegatingCallback implements io.realm.M_2, AccessibilityViewCommand {
    public final int kind;
    public final Object owner;
    public final int value;

    public DelegatingCallback(int value, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) owner).setState(value);
        return true;
    }

    @Override
    public void l(io.realm.N_2 realm) {
        // kind 0 sets the volume on the view model's DeviceRecord. Any other kind treats owner as
        // a DeviceRecord and stores value as its battery level (brightness).
        switch (kind) {
            case 0:
                ((DeviceStatusViewModel2) owner).logManager.setVolume(value);
                break;
            default:
                ((DeviceRecord) owner).setBrightness(value);
        }
    }
}
