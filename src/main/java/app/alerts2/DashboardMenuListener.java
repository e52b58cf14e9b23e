/*
 * Handles the toolbar menu and row selection of the custom dashboard edit fragment. A selection
 * toggles in the fragment's SelectableAdapter and decides which of two menu items shows: delete
 * while nothing is selected, remove once anything is. Delete hands the adapter's whole list to the
 * view model's realm and leaves the screen. Remove moves the selected items out of the view
 * model's sortedItems and into its listeners list, then resets the selection.
 */
package app.alerts2;

import android.view.MenuItem;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.realtime.multi.CustomDashboardEditFragment;

import dashboard.ItemClickListener;
import dashboard.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import model2.ComparableItem;
import model2.ExtraItem;

import androidx.appcompat.widget.Toolbar;

import app.data.realm.DataListBase;
import app.sync.MultiTaskRunner;
import io.realm.Realm;

import app.viewmodel.PositionListViewModel;

public final class DashboardMenuListener implements Toolbar.OnMenuItemClickListener, ItemClickListener {

    public final CustomDashboardEditFragment fragment;

    public DashboardMenuListener(CustomDashboardEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(final ComparableItem item, final int position) {
        ((SelectableAdapter)fragment.adapter).toggleSelection(position);

        // The count is checked after the toggle, so it already includes or excludes the item at
        // position.
        if(((SelectableAdapter)fragment.adapter).selectedItems.size() > 0) {
            fragment.menu.findItem(R.id.item_delete).setVisible(false);
            fragment.menu.findItem(R.id.item_remove).setVisible(true);
        }
        else {
            fragment.menu.findItem(R.id.item_delete).setVisible(true);
            fragment.menu.findItem(R.id.item_remove).setVisible(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        CustomDashboardEditFragment fragment = this.fragment;
        if (menuItem.getItemId() == R.id.item_delete) {
            final PositionListViewModel viewModel2 = fragment.viewModel2;
            List current = fragment.adapter.items;
            // Delete hands the whole adapter list to a kind 5 runner, a transaction on the realm the
            // view model's positions come from.
            MultiTaskRunner runner = new MultiTaskRunner(5, viewModel2, current);
            ((Realm) ((DataListBase) viewModel2.deviceHolder.value).realm).S(runner);
            // The back stack is popped right after the runner is handed to the realm.
            androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
        }

        if (menuItem.getItemId() == R.id.item_remove) {
            final PositionListViewModel viewModel2 = fragment.viewModel2;
            final SelectableAdapter selectedPositions = (SelectableAdapter)fragment.adapter;

            final ArrayList<ExtraItem> alist = new ArrayList<>();

            // keyAt(ix) yields the adapter position of the ix-th selected entry, so items are
            // collected by position order, not by the order they were selected.
            for (int ix = 0; ix < selectedPositions.selectedItems.size(); ++ix) {
                final int position = selectedPositions.selectedItems.keyAt(ix);
                final ExtraItem mq = (ExtraItem)selectedPositions.items.get(position);
                alist.add(mq);
            }

            viewModel2.listeners.addAll(alist);
            // The current value of sortedItems is edited and then passed back through j. Each
            // remove drops only the first item equal to n.
            final List<ComparableItem> list = (List<ComparableItem>)viewModel2.sortedItems.d();

            for (final ExtraItem n : alist) {
                list.remove(n);
            }

            viewModel2.sortedItems.j(list);

            ((SelectableAdapter)fragment.adapter).selectedItems.clear();
            ((SelectableAdapter)fragment.adapter).notifyDataSetChanged();
            // The selection is now empty, so the menu goes back to its no-selection state: delete
            // shown, remove hidden.
            fragment.menu.findItem(R.id.item_delete).setVisible(true);
            fragment.menu.findItem(R.id.item_remove).setVisible(false);
            return true;
        }

        // Any other menu id is also reported as handled.
        return true;
    }

}
