/*
 * Click handler for the fullscreen image screen: mode 0 toggles the action bar and schedules the
 * matching runnable on the fragment's handler, and any other mode navigates up.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.fragment.FullscreenImageFragment;

import androidx.appcompat.app.ActionBar;

public final class FullscreenClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final FullscreenImageFragment fragment;

    public FullscreenClickListener(FullscreenImageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FullscreenImageFragment f = this.fragment;
                boolean isVisible = f.hasViewCreated;
                FullscreenHideRunnable hideRunnable = f.showImageRunnable;
                FullscreenHideRunnable hideUiRunnable = f.hideUiRunnable;
                // hasViewCreated acts as the shown flag. When true, the bar is hidden, the flag
                // cleared, hideUiRunnable removed and showImageRunnable posted after 300 ms. When
                // false, the flag is set, showImageRunnable removed, hideUiRunnable posted after
                // 300 ms and the bar shown.
                if (isVisible) {
                    ActionBar bar = f.getSupportActionBarOrNull();
                    if (bar != null) bar.hide();
                    f.hasViewCreated = false;
                    // The opposite runnable is removed first, so a quick second tap cannot let a
                    // stale delayed runnable undo the new state.
                    f.handler.removeCallbacks(hideUiRunnable);
                    f.handler.postDelayed(hideRunnable, 300L);
                } else {
                    f.hasViewCreated = true;
                    f.handler.removeCallbacks(hideRunnable);
                    f.handler.postDelayed(hideUiRunnable, 300L);
                    ActionBar bar2 = f.getSupportActionBarOrNull();
                    if (bar2 != null) bar2.show();
                }
                return;
            }
            default: {
                androidx.navigation.c_2.a(this.fragment.getActivity()).navigateUp();
                return;
            }
        }
    }
}
