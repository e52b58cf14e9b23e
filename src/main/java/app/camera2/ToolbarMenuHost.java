/*
 * Pairs a Toolbar with the window callback that its menu events go to, wrapping the toolbar view
 * in a Bar at construction.
 */
package app.camera2;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** An action bar drawn by a Toolbar (as ToolbarActionBar): the toolbar and the window callback its menu reports to. */
public final class ToolbarMenuHost {
    public final Bar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbarView, Window.Callback windowCallback) {
        // Each host makes its own Bar, so the view is reached as toolbar.toolbarView.
        this.toolbar = new Bar(toolbarView);
        this.windowCallback = windowCallback;
    }

    /** The decor around the toolbar view (as ToolbarWidgetWrapper). */
    public static final class Bar {
        public final Toolbar toolbarView;

        Bar(Toolbar toolbarView) {
            this.toolbarView = toolbarView;
        }
    }
}
