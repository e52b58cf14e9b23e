/*
 * Delayed actions for the fullscreen image screen, picked by mode. Mode 0 hides the action bar.
 * Mode 1 clears window flag 512 when a window exists and shows the bar. Any other mode hides the
 * bar and schedules showImageRunnable the same way a tap does in mode 0 of
 * FullscreenClickListener.
 */
package app.navigation;

import android.app.Activity;

import com.dalbelix.kdex.fragment.FullscreenImageFragment;

import androidx.appcompat.app.ActionBar;

public final class FullscreenHideRunnable implements Runnable {

    public final int mode;
    public final FullscreenImageFragment fragment;

    public FullscreenHideRunnable(FullscreenImageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FullscreenImageFragment f = this.fragment;
                Activity activity = f.getActivity();
                if (activity != null) activity.getWindow();
                ActionBar a = f.getSupportActionBarOrNull();
                if (a != null) a.hide();
                return;
            }
            case 1: {
                FullscreenImageFragment f = this.fragment;
                Activity activity = f.getActivity();
                // Both the activity and its window are checked before the flag is cleared; the
                // activity is fetched again for the call itself.
                if (activity != null && activity.getWindow() != null) {
                    f.getActivity().getWindow().clearFlags(512);
                }
                ActionBar a = f.getSupportActionBarOrNull();
                if (a != null) a.show();
                return;
            }
            default: {
                FullscreenImageFragment fragment = this.fragment;
                ActionBar ab = fragment.getSupportActionBarOrNull();
                if (ab != null) {
                    ab.hide();
                }
                // Clearing the flag means the next mode 0 tap in FullscreenClickListener takes its
                // show branch.
                fragment.hasViewCreated = false;
                // A pending hideUiRunnable is cancelled so it cannot run after showImageRunnable
                // fires 300 ms later.
                fragment.handler.removeCallbacks(fragment.hideUiRunnable);
                fragment.handler.postDelayed(fragment.showImageRunnable, 300L);
                return;
            }
        }
    }
}
