/*
 * Shows read-only details for one connected device. onCreateView inflates a LinearLayout and
 * builds two bindings over the same root: one for the toolbar and one for six value TextViews. Any
 * missing view aborts with a NullPointerException that names its resource. onViewCreated looks up
 * the device by the address in the arguments, makes the toolbar the action bar with up navigation,
 * and copies the device name and its record's model, serial number, active, paired and registered
 * values into the text views.
 */
package com.dalbelix.kdex.fragment;

import app.notificationhistory.ClickHandler;

import device.DeviceConnection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SharedStateHolder;

import app.camera2.ToolbarActivity;

import app.binding.LinearToolbarBinding;
import binding.DeviceInfoBinding;

import app.navigation.DeviceInfoFragmentArgs;

/** A simple {@link Fragment} subclass. */
public class DeviceInfoFragment extends Fragment
{
    /**
     * Shares its root with binding; the view returned from onCreateView is this binding's
     * rootView.
     */
    public LinearToolbarBinding toolbarBinding;
    public DeviceInfoBinding binding;


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_device_info, container, false );
        int id = R.id.device_info_toolbar;

        Toolbar toolbar = (Toolbar) d_2.k( view, id );
        if( toolbar == null )
        {
            // This failure is thrown before the root is cast, so it uses the inflated view's
            // resources.
            String resName = view.getResources().getResourceName( id );
            throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
        }

        else
        {
            LinearLayout root = (LinearLayout) view;
            toolbarBinding = new LinearToolbarBinding(root, toolbar);
            id = R.id.device_info_registered_value;
            // The value views are looked up under root, which is the same object as the inflated
            // view.
            TextView registeredValue = (TextView) d_2.k( root, id );

            if( registeredValue != null )
            {
                id = R.id.device_info_active_value;
                TextView activeValue = (TextView) d_2.k( root, id );

                if( activeValue != null )
                {
                    id = R.id.device_info_paired_value;
                    TextView pairedValue = (TextView) d_2.k( root, id );

                    if( pairedValue != null )
                    {
                        id = R.id.device_info_model_value;
                        TextView modelValue = (TextView) d_2.k( root, id );

                        if( modelValue != null )
                        {
                            id = R.id.device_info_name_value;
                            TextView nameValue = (TextView) d_2.k( root, id );

                            if( nameValue != null )
                            {
                                id = R.id.device_info_id_value;
                                TextView idValue = (TextView) d_2.k( root, id );

                                if( idValue != null )
                                {
                                    binding = new DeviceInfoBinding(root, registeredValue, activeValue, pairedValue, modelValue, nameValue, idValue);
                                    // Returning toolbarBinding.rootView gives the same layout that
                                    // binding also wraps.
                                    return toolbarBinding.rootView;
                                }
                            }
                        }
                    }
                }
            }

            // id still holds the last ID tried, so the message names the first missing value view
            // in check order.
            String resName = root.getResources().getResourceName( id );
            throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
        }
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        final String address = DeviceInfoFragmentArgs.fromBundle( getArguments() ).getDeviceAddress();
        final DeviceConnection device = SharedStateHolder.getInstance().findByName( address );
        final Toolbar toolbar = toolbarBinding.toolbar;
        ((ToolbarActivity) getActivity()).setSupportActionBar( toolbar );
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        ((ToolbarActivity) getActivity()).getSupportActionBar().show();
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 19));
        binding.deviceInfoNameValue.setText( device.name );
        // getRecord() is called once for each field below, so each line reads whatever record the
        // holder returns at that moment.
        binding.deviceInfoModelValue.setText( device.recordHolder.getRecord().getModel() );
        binding.deviceInfoIdValue.setText( device.recordHolder.getRecord().serialNumber );
        binding.deviceInfoActiveValue.setText( device.recordHolder.getRecord().active );
        binding.deviceInfoPairedValue.setText( device.recordHolder.getRecord().paired );
        binding.deviceInfoRegisteredValue.setText( device.recordHolder.getRecord().registered );
    }


    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }
}
