/*
 * Shows an on/off switch and a signed whole-number value for one device, read from a stored
 * DeviceRecord. The switch and the visibility of the value group follow isMuted(). The text field
 * shows the magnitude of getBatteryLevel(), and the positive or negative toggle button shows its
 * sign. onCreate opens a DeviceRepository and calls enableCompass with the current destination id;
 * onDestroy passes that same id to disableCompass and closes the repository. Menu clicks and
 * switch changes are handed to listener objects built around this fragment.
 */
package com.dalbelix.kdex.fragment;

import app.notificationhistory.ClickHandler;

import repository.DeviceRepository;

import util.EditorActionHandler;

import androidx.navigation.NavDestination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.navigation.c_2;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;

import app.camera2.ToolbarActivity;

import app.callback2.ActionDispatcher;

import binding.CompassHeadingBinding;

import navigation.CompassHeadingFragmentArgs;

import app.model.realm.DeviceRecord;

import app.ui.listeners.CheckedChangeDispatcher;

import r7.a_2;

public class CompassHeadingFragment extends Fragment
{
    /**
     * Stays null until onCreateView succeeds; onViewCreated reads every control through it.
     */
    public CompassHeadingBinding binding;
    /**
     * The device address from the arguments, assigned in onViewCreated.
     */
    public String sensorId;
    /**
     * Saved in onCreate so that enableCompass and the later disableCompass in onDestroy receive
     * the same id.
     */
    public int lastSelectedId;
    /**
     * Opened in onCreate and closed in onDestroy; onViewCreated reads its store in between.
     */
    public DeviceRepository compassListener;

    /**
     * Created along with the fragment and attached to the toolbar in onViewCreated.
     */
    public final ActionDispatcher menuListener = new ActionDispatcher(this, 5);


    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        AppPreferencesManager preferencesManager = (AppPreferencesManager) ((a_2) BaseApplication.component.appPreferencesManagerProvider).get();
        compassListener = new DeviceRepository();
        // Must be open before onViewCreated calls findDevice on its store.
        compassListener.open();
        // Without this, onCreateOptionsMenu would not be called and the toolbar menu would never
        // be inflated.
        setHasOptionsMenu( true );
        // If getCurrentDestination() returns null, lastSelectedId keeps its default 0, and that 0 is still passed to
        // enableCompass.
        NavDestination bundle = c_2.a(getActivity()).getCurrentDestination();
        if( bundle != null )
            lastSelectedId = bundle.getId();
        ((MainActivity) getActivity()).enableCompass( lastSelectedId );
    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_compass_heading, container, false );
        int id = R.id.compass_heading_fragment_title;
        // The title view is only checked for presence; textView is reused at the later lookup, and
        // neither result is kept in the binding.
        TextView textView = (TextView) d_2.k( view, id );

        if( textView != null )
        {
            id = R.id.compass_heading_fragment_toolbar;
            Toolbar toolbar = (Toolbar) d_2.k( view, id );

            if( toolbar != null )
            {
                id = R.id.compass_heading_negative_button;
                MaterialButton negativeButton = (MaterialButton) d_2.k( view, id );

                if( negativeButton != null )
                {
                    id = R.id.compass_heading_value_input;
                    TextInputEditText textInputEditText = (TextInputEditText) d_2.k( view, id );

                    if( textInputEditText != null )
                    {
                        id = R.id.compass_heading_value_title;
                        TextInputLayout textInputLayout = (TextInputLayout) d_2.k( view, id );

                        if( textInputLayout != null )
                        {
                            id = R.id.compass_heading_positive_button;
                            MaterialButton positiveButton = (MaterialButton) d_2.k( view, id );

                            if( positiveButton != null )
                            {
                                id = R.id.compass_heading_value_group;
                                Group valueGroup = (Group) d_2.k( view, id );

                                if( valueGroup != null )
                                {
                                    id = R.id.compass_heading_value_textview;
                                    textView = (TextView) d_2.k( view, id );

                                    if( textView != null )
                                    {
                                        id = R.id.compass_heading_guideline1;
                                        // Both guidelines are checked for presence only and are
                                        // not stored in the binding.
                                        View viewGuideline = d_2.k( view, id );

                                        if( viewGuideline != null )
                                        {
                                            id = R.id.compass_heading_guideline2;
                                            View viewGuideline2 = d_2.k( view, id );

                                            if( viewGuideline2 != null )
                                            {
                                                id = R.id.compass_heading_toggle_group;
                                                MaterialButtonToggleGroup buttonToggleGroup = (MaterialButtonToggleGroup) d_2.k( view, id );

                                                if( buttonToggleGroup != null )
                                                {
                                                    id = R.id.compass_heading_enabled_switch;
                                                    Switch switchCompat = (Switch) d_2.k( view, id );

                                                    if( switchCompat != null )
                                                    {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new CompassHeadingBinding(root, toolbar, negativeButton, textInputEditText,
                                                                positiveButton, valueGroup, buttonToggleGroup, switchCompat);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last ID tried, so the message names the first missing view in the
        // order of the checks above.
        String resName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        ((ToolbarActivity) getActivity()).setSupportActionBar( binding.toolbar );
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 18));
        binding.toolbar.setOnMenuItemClickListener( menuListener );
        final CompassHeadingFragmentArgs args = CompassHeadingFragmentArgs.fromBundle( requireArguments() );
        sensorId = args.getDeviceAddress();
        final DeviceRecord record = compassListener.store.findDevice( sensorId );
        // The positive button is the default selection when no record exists for this address.
        int selectedId = binding.compassHeadingPositiveButton.getId();

        if( record != null )
        {
            // The switch state and the visibility of the value group both follow isMuted(): the
            // group is shown only when it is true.
            binding.compassHeadingEnabledSwitch.setChecked( record.isMuted() );
            binding.compassHeadingValueGroup.setVisibility( record.isMuted() ? View.VISIBLE : View.GONE );
            // Only the magnitude is shown; for example, -15 shows "15" and selects the negative
            // button below, while 0 shows "0" and keeps the positive one.
            binding.compassHeadingValueInput.setText( String.valueOf( Math.abs( record.getBatteryLevel() ) ) );

            if( record.getBatteryLevel() < 0 )
                selectedId = binding.compassHeadingNegativeButton.getId();
            else
                selectedId = binding.compassHeadingPositiveButton.getId();
        }

        binding.compassHeadingValueInput.setOnEditorActionListener( new EditorActionHandler() );
        // Checked after the branch, so the toggle group reflects either the record or the default.
        binding.compassHeadingToggleGroup.check( selectedId );

        // Attached after setChecked has run, so restoring the stored state does not trigger this
        // listener.
        binding.compassHeadingEnabledSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 3));
    }


    @Override
    public final void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        // The toolbar was made the support action bar in onViewCreated, so these items appear
        // there.
        inflater.inflate( R.menu.menu_fragment_compass_heading, menu );
    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        ((MainActivity) getActivity()).disableCompass( lastSelectedId );
        // The null check covers a teardown in which compassListener was never assigned.
        if( compassListener != null ) compassListener.close();
    }
}
