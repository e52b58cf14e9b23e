/*
 * Lets the user tick devices in a list that starts with the IDs passed in the arguments checked.
 * onViewCreated fills a DeviceAdapter with a copy of the shared device items and of those IDs, and
 * registers this fragment as its SelectionListener. Each selection change and each menu creation
 * calls updateTitleAndActions, which sets the toolbar title from the count and shows either the
 * select-all or the deselect-all item. That method reads both adapter and binding, so it needs
 * onViewCreated to have run first. The action button and the up button go to
 * SelectDevicesClickListener, and menu clicks go to SelectDevicesMenuListener.
 */
package com.dalbelix.kdex.fragment;

import alerts.SelectionListener;

import alerts.DeviceAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.libraries.places.internal.b_2;
import com.google.android.material.button.MaterialButton;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.managers.SharedStateHolder;

import app.camera2.ToolbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import binding.SelectDevicesBinding;

import r7.a_2;

import app.navigation.SelectDevicesClickListener;
import app.navigation.SelectDevicesMenuListener;
import app.navigation.SelectDevicesFragmentArgs;

/** A simple {@link Fragment} subclass. */
public class SelectDevicesFragment extends Fragment implements SelectionListener
{
    /**
     * Assigned in onViewCreated; its fields are set directly rather than through a constructor.
     */
    public DeviceAdapter adapter;
    public SelectDevicesBinding binding;
    /**
     * Created along with the fragment and attached to the toolbar in onViewCreated.
     */
    public final SelectDevicesMenuListener menuListener = new SelectDevicesMenuListener( this );


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_select_devices, container, false );
        int id = R.id.select_devices_recycler_view;
        RecyclerView recyclerView = (RecyclerView) d_2.k( view, id );

        if( recyclerView != null )
        {
            id = R.id.select_devices_button;
            MaterialButton materialButton = (MaterialButton) d_2.k( view, id );

            if( materialButton != null )
            {
                id = R.id.select_devices_toolbar;
                Toolbar toolbar = (Toolbar) d_2.k( view, id );

                if( toolbar != null )
                {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // Stays null until here, and every later toolbar and list access goes through
                    // it.
                    binding = new SelectDevicesBinding(root, recyclerView, materialButton, toolbar);
                    return root;
                }
            }
        }

        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        binding.actionButton.setOnClickListener(new SelectDevicesClickListener(this, 0));
        String[] checkedvalues = SelectDevicesFragmentArgs.fromBundle( getArguments() ).getDeviceIds();
        // Copied again into the adapter below, so the adapter holds its own list.
        final ArrayList updates = SharedStateHolder.getInstance().copyItems();
        final List<String> checkedKeys = Arrays.asList( checkedvalues );
        adapter = new DeviceAdapter();
        adapter.sessionManager = (SessionManager) ((a_2) BaseApplication.component.sessionManagerProvider).get();
        adapter.items = new ArrayList<>( updates );
        // Arrays.asList gives a fixed-size list; wrapping it in an ArrayList lets the selection
        // grow and shrink.
        adapter.selectedKeys = new ArrayList<>( checkedKeys );
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        ((ToolbarActivity) getActivity()).setSupportActionBar( binding.toolbar );
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        binding.toolbar.setNavigationOnClickListener(new SelectDevicesClickListener(this, 1));
        binding.toolbar.setOnMenuItemClickListener( menuListener );
    }


    /** A device row was ticked or unticked: the title and the menu follow the selection. */
    @Override
    public final void onSelected( int position, String deviceId )
    {
        updateTitleAndActions();
    }


    public final void showSelectAllItem()
    {
        // The two menu items always get opposite flags, so exactly one of them is shown at a time.
        b_2.r( binding.toolbar, R.id.select_devices_menu_select_all, true );
        b_2.r( binding.toolbar, R.id.select_devices_menu_deselect_all, false );
    }


    public final void showDeselectAllItem()
    {
        // Mirrors showSelectAllItem with the flags swapped.
        b_2.r( binding.toolbar, R.id.select_devices_menu_deselect_all, true );
        b_2.r( binding.toolbar, R.id.select_devices_menu_select_all, false );
    }


    /**
     * With nothing selected, the title is a prompt. Otherwise it carries the count, for example
     * "3" for three keys. When the count equals the item count (5 of 5), showDeselectAllItem runs.
     * In every other case, including an empty selection, showSelectAllItem runs. Only sizes are
     * compared, so selected keys missing from items still count.
     */
    public final void updateTitleAndActions()
    {
        // Stays true unless at least one key is selected and the count matches the item count.
        boolean showSelectAll = true;

        if( adapter.selectedKeys.size() == 0 )
            binding.toolbar.setTitle( getString( R.string.select_some_devices ) );

        else
        {
            // The format receives the selection size as its single argument, formatted for the
            // default locale.
            binding.toolbar.setTitle( String.format( Locale.getDefault(), getString( R.string.select_devices_with_some_check_mark ), adapter.selectedKeys.size() ) );

            if( adapter.selectedKeys.size() == adapter.items.size() )
                showSelectAll = false;
        }

        if( showSelectAll ) showSelectAllItem();
        else showDeselectAllItem();
    }


    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Required for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu( true );
    }


    @Override
    public final void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        inflater.inflate( R.menu.menu_fragment_select_devices, menu );
        // Runs as soon as the menu exists, so the initial state matches the pre-checked IDs; for
        // example, two IDs against two devices shows deselect-all.
        updateTitleAndActions();
    }
}
