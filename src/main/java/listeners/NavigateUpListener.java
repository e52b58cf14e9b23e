/*
 * Looks up the given fragment's NavController on each click and navigates up.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Toolbar navigation click of a screen (kind 3: the device manuals): goes up in the navigation
 * graph.
 */
public final class NavigateUpListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NavigateUpListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The controller is found at click time, so the listener can be built before the
        // fragment's view or navigation is ready.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
