/*
 * Answers the toolbar's navigation click by asking the fragment's NavController to go up; kind is
 * stored but onClick does not read it, so every kind behaves the same.
 */
package calibration;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Toolbar navigation click of the calibration record screens (kind 1: editing a record): leaves
 * the screen without saving by going up in the navigation graph.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ToolbarNavigationListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // findNavController throws if the fragment is not inside a NavHostFragment.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
