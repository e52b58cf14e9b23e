/*
 * Abstract base for screens that edit a reorderable list in a RecyclerView under a toolbar with a
 * save menu item. onCreateView inflates the layout and builds the binding. A subclass then sets
 * adapter and viewModel and calls setupRecyclerView, which wires drag support, a vertical layout
 * and an item action listener, and setToolbarTitle, which installs the toolbar with up navigation
 * and the save handler. The binding is dropped in onDestroyView, so both setup calls only work
 * while the view exists.
 */
package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarListBinding;
import app.callback2.ActionDispatcher;
import app.camera2.ToolbarActivity;
import app.notificationhistory.ClickHandler;
import app.viewmodel.BaseDeviceViewModel;

import com.dalbelix.kdex.R;

import device.DeviceInfo2;

import items.ItemAdapterBase;
import items.ItemMoveCallback;

public abstract class ToolbarRecyclerFragment extends Fragment {
    public ItemAdapterBase adapter;
    /** The device whose live list or dashboard is edited; set from the nav args before setupRecyclerView. */
    public DeviceInfo2 unitFormatter;
    public ToolbarListBinding binding;
    /**
     * Created along with the fragment; it reads viewModel and adapter only when an item is
     * clicked, so they can be set later.
     */
    public Toolbar.OnMenuItemClickListener menuItemListener = new NavigateUpMenuItemListener(this);
    public BaseDeviceViewModel viewModel;
    public DeviceInfo2 deviceInfo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.toolbar_recycler_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_toolbar_recycler, viewGroup, false);
        int i = R.id.toolbar;
        // i tracks which required id is being looked up, so the exception below names the child
        // that was not found.
        Toolbar toolbar = (Toolbar) com.bumptech.glide.d_2.k(inflate, R.id.toolbar);
        if (toolbar != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.k(inflate, R.id.list);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) inflate;
                this.binding = new ToolbarListBinding(toolbar, layout, recyclerView);
                return layout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, setupRecyclerView and setToolbarTitle would fail on the null binding until a
        // new view is created.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    public void setupRecyclerView() {
        // The touch helper works through ItemMoveCallback on the same adapter, so adapter must be
        // set before this call.
        ItemMoveCallback callback = new ItemMoveCallback(this.adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(this.binding.list);
        // Orientation 1 is LinearLayoutManager.VERTICAL, with the layout not reversed.
        this.binding.list.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.binding.list.setAdapter(this.adapter);
        this.adapter.actionListener = new ActionDispatcher(this, 10);
    }

    /**
     * The host activity must be a ToolbarActivity; the casts below throw ClassCastException
     * otherwise.
     */
    public final void setToolbarTitle(String str) {
        ((ToolbarActivity) getActivity()).setSupportActionBar(this.binding.toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.binding.toolbar.setTitle(str);
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 22));
        // The listener created at construction is reused, so saving always goes through
        // NavigateUpMenuItemListener unless a subclass replaces the field before this call.
        this.binding.toolbar.setOnMenuItemClickListener(this.menuItemListener);
    }
}
