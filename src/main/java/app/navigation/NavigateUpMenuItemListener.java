/*
 * Toolbar menu handler for ToolbarRecyclerFragment. On the save item it hands the adapter's
 * current list to the view model and pops the activity's navigation back stack.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalbelix.kdex.R;

public final class NavigateUpMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final ToolbarRecyclerFragment fragment;

    public NavigateUpMenuItemListener(ToolbarRecyclerFragment toolbarRecyclerFragment) {
        this.fragment = toolbarRecyclerFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_save) {
            ToolbarRecyclerFragment toolbarRecyclerFragment = this.fragment;
            // The view model is updated before popping, while the fragment and its adapter still
            // hold the edited list.
            toolbarRecyclerFragment.viewModel.onItemsUpdated(toolbarRecyclerFragment.adapter.items);
            androidx.navigation.c_2.a(toolbarRecyclerFragment.getActivity()).popBackStack();
        }
        // True is returned for every item, so clicks on other ids are also reported as handled.
        return true;
    }
}
