/*
 * Lists the measurement channels of one device so the user can pick one to set an alert for. The
 * address in the arguments is used to look up the device, one row is built per channel, and the
 * rows go to an AlertAdapter with this fragment as its listener. onDeviceAdded then turns the
 * chosen row into navigation to the edit screen, carrying the device address and the channel's
 * quantity id. onCreateView must run before onViewCreated, because the list is attached through
 * the binding it creates.
 */
package com.dalbelix.kdex.fragment;

import app.notificationhistory.ClickHandler;

import device.ConnectionMngrState;

import alerts.AlertAdapter;

import androidx.navigation.NavController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SharedStateHolder;

import app.camera2.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import binding.AddAlertBinding;

import app.navigation.DeviceEventListener;
import app.navigation.AddAlertToEditAlert;
import app.navigation.ManageAlertsFragmentArgs;

import model2.BaseItem;
import model2.ScoredBaseItem;

import timber.log.Timber;

import app.util.AppUtils;

import thermal.units.MeasurementUnits;

public class AddAlertFragment extends Fragment implements DeviceEventListener
{
    public AddAlertBinding binding;
    public NavController navController;
    /**
     * Set in onViewCreated from the shared holder, and read again in onDeviceAdded for the
     * address, so that callback relies on onViewCreated having run.
     */
    public ConnectionMngrState alarmSource;


    @Override
    public final void onDeviceAdded( BaseItem item )
    {
        Timber.d("List Item clicked: %s", item.label);
        // The cast holds for the rows built in onViewCreated, which are all ScoredBaseItem.
        final ScoredBaseItem scoredBaseItem = (ScoredBaseItem) item;
        // The item id was set from the channel's quantityId when the row was built, so fnCode
        // identifies the channel.
        final int fnCode = scoredBaseItem.id;
        Timber.d("onListFragmentInteraction: %s with fnCode %s", scoredBaseItem.label, fnCode);
        AddAlertToEditAlert directions = new AddAlertToEditAlert( alarmSource.address, fnCode );
        // The directions object supplies both the destination code and the argument bundle.
        navController.navigate( directions.getCode(), directions.getBundle() );
    }


    @Override
    public final void onDeviceRemoved( BaseItem item )
    {
        // no removals here
    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_add_alert, container, false );
        int id = R.id.list;
        // id always holds the ID being looked up, so the failure path at the end can name
        // whichever view was missing.
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.k( view, id );

        if( recyclerView != null )
        {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.bumptech.glide.d_2.k( view, id );

            if( toolbar != null )
            {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new AddAlertBinding(toolbar, root, recyclerView);
                ((ToolbarActivity) getActivity()).setSupportActionBar( binding.toolbar );
                ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );
                ((ToolbarActivity) getActivity()).getSupportActionBar().show();
                binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 17));
                return binding.root;
            }
        }

        // Reached when either lookup returned null; for example, a found list but no toolbar
        // leaves id at R.id.toolbar.
        String resName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        String deviceKey = ManageAlertsFragmentArgs.fromBundle( getArguments() ).getDeviceAddress();
        alarmSource = SharedStateHolder.getInstance().findByName( deviceKey );
        navController = c_2.a( getActivity() );
        // Set the adapter
        final ArrayList<ScoredBaseItem> items = new ArrayList<>();
        // One row per channel, in the order the units list returns them.
        for( MeasurementUnits qtyChannel : alarmSource.units.get() ){
            final String label = AppUtils.getStringResourceByName( getContext(), qtyChannel.getBlueName() );
            // getIdentifier returns 0 when no drawable has that name, so such a row gets icon 0.
            int icon = getContext().getResources().getIdentifier( qtyChannel.getLongName(), "drawable", getContext().getPackageName() );
            // The row id is the channel's quantityId, and its last argument is the channel's
            // validity flag.
            final ScoredBaseItem item = new ScoredBaseItem( qtyChannel.quantityId, label, "", "", icon, 0, qtyChannel.isValid() );
            items.add(item);
        }
        final AlertAdapter mAdapter = new AlertAdapter(items, this, getContext().getResources().getColor(R.color.md_grey_400), R.layout.add_alert_item );
        binding.recyclerView.setAdapter( mAdapter );
    }


    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }
}
