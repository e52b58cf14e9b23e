/*
 * Groups what an edge-to-edge sheet dialog needs in one place. The behavior, container and window
 * are fixed at construction, while the callback slot starts null and can be replaced.
 */
package sheets;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet shown edge to edge (as Material's BottomSheetDialog): its behavior, the view that
 * holds the sheet, the dialog's window, and the callback that keeps the sheet clear of the status
 * bar for the current insets.
 */
public final class SheetHolder {
    public final BottomSheetBehavior<?> behavior;
    public final View container;
    public final Window window;
    /**
     * Null until assigned; it is not final, so a new callback can take the old one's place.
     */
    public SheetCallback edgeToEdgeCallback;

    public SheetHolder(BottomSheetBehavior<?> behavior, View container, Window window) {
        this.behavior = behavior;
        this.container = container;
        this.window = window;
    }
}
