/*
 * One observer class that runs a different screen update per kind: target is the fragment or
 * GuardedLiveData being updated, and extra is the adapter, observer, view model or LiveData that
 * update needs. Kind 0 is the wrapper GuardedLiveData installs; kinds 1, 2, 3, 5 and the default
 * load a received list into an adapter, and kind 4 acts on a returned result code.
 */
package app.viewmodel;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.D_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.dalbelix.kdex.fragment.MeasurementsFragment;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import alerts.AbstractItemAdapter;
import alerts.AlertAdapter;
import alerts.SelectionAdapter;
import app.navigation.DevicePredicate;
import app.navigation.ExportBaseFragment;
import app.navigation.HistoryFragment2;
import app.navigation.LogListFragment2;
import app.navigation.ReadingListFragment;
import app.navigation.RealtimeListFragment;

import java.util.ArrayList;
import java.util.List;

public final class SwitchObserver implements E_2 {

    public final int kind;

    public final Object target;
    public final Object extra;

    public SwitchObserver(int id, Object target, Object extra) {
        this.kind = id;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(@Nullable Object items) {
        switch (kind) {
            case 0 :
                GuardedLiveData res = (GuardedLiveData) target;
                // Null values are never forwarded; after a non-null value reaches the wrapped
                // observer, null is passed back to res through j, and this check skips that null.
                if (items != null) {
                    androidx.lifecycle.Observer extraObserver = (androidx.lifecycle.Observer) extra;
                    extraObserver.onChanged(items);
                    res.j(null);
                }
            return;
            case 1 :
                List list = (List) items;
                ExportBaseFragment state = (ExportBaseFragment) target;
                // A non-empty list is copied, so later changes to the posted list leave the
                // adapter alone; an empty one clears the adapter's own items and calls
                // refreshItems instead of setupListeners.
                if (!list.isEmpty()) {
                    ItemListViewModel model = (ItemListViewModel) extra;
                    state.adapter.showLabel = model.isFiltered();
                    state.adapter.items = new ArrayList<>(list);
                    state.adapter.notifyDataSetChanged();
                    state.setupListeners();
                } else {
                    state.adapter.items.clear();
                    state.adapter.notifyDataSetChanged();
                    state.refreshItems();
                }
            return;
            case 2 :
                List feed = (List) items;
                RealtimeListFragment settings = (RealtimeListFragment) target;
                // expanded is read from the fragment's view model and applied after replaceItems.
                boolean isExpanded = settings.viewModel.expanded;
                AlertAdapter adapter = (AlertAdapter) extra;
                adapter.replaceItems(feed);
                adapter.expanded = isExpanded;
                adapter.notifyDataSetChanged();
            return;
            case 3 :
                List list1 = (List) items;
                ((LogListFragment2) target).binding.list.setVisibility(View.VISIBLE);
                ((SelectionAdapter) extra).replaceItems(list1);
                ((SelectionAdapter) extra).notifyDataSetChanged();
            return;
            case 4 :
                Integer code = (Integer) items;
                MeasurementsFragment root = (MeasurementsFragment) target;
                // Only code 8433 switches to tab index 2 and page 2 without smooth scrolling, and
                // a tab with no parent throws; the key and observers below are removed for any
                // code.
                if (code.intValue() == 8433) {
                    TabLayout.Tab tab = root.getBinding().tabLayout.getTabAt(2);
                    TabLayout parent = tab.parent;
                    if (parent != null) {
                        parent.selectTab(tab, true);
                        root.getBinding().viewPager.setCurrentItem(2, false);
                    } else {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                }
                // "full_screen_type" is removed from the handle so the result is read once.
                root.navController.getCurrentBackStackEntry().getSavedStateHandle().remove("full_screen_type");
                // Drops every observer of extra tied to this fragment's view lifecycle owner.
                ((LiveData) extra).removeObservers(root.getViewLifecycleOwner());
                return;
            case 5 :
                List collection = (List) items;
                ReadingListFragment historyFragment = (ReadingListFragment) target;
                // Hides the progress view and shows the list before filling the adapter.
                historyFragment.binding.progress.setVisibility(View.GONE);
                historyFragment.binding.list.setVisibility(View.VISIBLE);
                ((SelectionAdapter) extra).replaceItems(collection);
                ((SelectionAdapter) extra).notifyDataSetChanged();
            return;
            default :
                List list2 = (List) items;
                HistoryFragment2 dialog = (HistoryFragment2) target;
                dialog.binding.progress.setVisibility(View.GONE);
                // Only items passing DevicePredicate 1 reach the adapter.
                List fields = (List) Collection$_EL.stream(list2).filter(new DevicePredicate(1)).collect(Collectors.toList());
                AbstractItemAdapter itemAdapter = (AbstractItemAdapter) extra;
                itemAdapter.replaceItems(fields);
                itemAdapter.notifyDataSetChanged();
        }
    }
}
