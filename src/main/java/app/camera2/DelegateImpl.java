/*
 * Holds a window and passes the support action bar's menu close on to the window callback, with a
 * flag that stops nested calls.
 */
package app.camera2;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** The part of an activity's AppCompat delegate that its action menus report to: the window and its callback. */
public final class DelegateImpl {
    public final Window window;
    private boolean closingActionMenu;

    public DelegateImpl(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the support action bar's menu closed; a close that happens while closing is ignored. */
    public void closeActionMenu(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        // Set before calling out, so a close triggered from inside onPanelClosed returns at once.
        closingActionMenu = true;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            // 108 is the feature id of the support action bar
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
