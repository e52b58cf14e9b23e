/*
 * Builds the add-record form for the device held by the activity-scoped CalRecordViewModel.
 * setupContent sets the day to today and the kind to the first of calRecords, wires the field
 * listeners and the status observer, then sets up the toolbar. Any toolbar menu item calls
 * saveRecord, which inserts the record through the view model's realm. If the isReset argument is
 * set, saveRecord then asks the view model to schedule the next calibration and pops the back
 * stack. The picked day and kind live in the view model, not the views.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.threeten.bp.LocalDate;

import app.binding.AddCalRecordBinding;
import app.calibration.ui.AddCalRecordClickListener;
import app.calibration.ui.AddCalRecordFragmentArgs;
import app.calibration.ui.CalRecordViewModel;
import app.camera2.ToolbarActivity;
import app.data.realm.DeviceInfoLookup;
import app.data.realm.ReadingInsertTransaction;
import app.loader.TimeFormatter;
import app.navigation.DatePickerListener;
import app.notificationhistory.FragmentObserver;
import calibration.ToolbarNavigationListener;

import com.dalbelix.kdex.R;

/**
 * Adds a humidity calibration record (value, label, record kind and date) to the device that the
 * activity's CalRecordViewModel works on. EditCalRecordFragment reuses the screen for an existing
 * record.
 */
public class AddCalRecordFragment extends Fragment {
    public AddCalRecordBinding binding;
    public CalRecordViewModel viewModel;
    /** The date picker's answer: kind 2 stores the picked day in the view model. */
    public final DatePickerListener dateListener = new DatePickerListener(this, 2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddCalRecordBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so it is the one the calibration screen
        // created for the device.
        viewModel = new ViewModelProvider(requireActivity()).get(CalRecordViewModel.class);
        setupContent();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
    }

    /** A new record starts on today with the first record kind. */
    public void setupContent() {
        CalRecordViewModel model = viewModel;
        LocalDate today = LocalDate.now();
        // The day is kept as an epoch day number, the form in which saveRecord passes it to the
        // insert.
        model.selectedEpochDay = today.toEpochDay();
        model.selectedItem = (String) model.calRecords.get(0);
        model.statusLiveData.j(TimeFormatter.formatDate(today));
        binding.periodField.setBottomText(model.selectedItem);

        // Kind 0 opens the record-kind choice and kind 1 the other picker row.
        binding.periodField.setOnClickListener(new AddCalRecordClickListener(this, 0));
        binding.menuItemView.setOnClickListener(new AddCalRecordClickListener(this, 1));

        // The observer follows the view's lifecycle, so it stops when the view is destroyed and
        // the fragment is not leaked.
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 16));

        setupToolbar();
    }

    public void setupToolbar() {
        ((ToolbarActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 1));
        // Every menu item saves, because menu_save is the only menu inflated here.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            saveRecord();
            return true;
        });
        binding.toolbar.setTitle(getString(R.string.add_cal_record_title));
    }

    /**
     * Stores the record under the device and goes back. A reset (the calibration screen's
     * Calibrate button) also starts the reminder period over from the new record.
     */
    public void saveRecord() {
        CalRecordViewModel model = viewModel;
        DeviceInfoLookup lookup = (DeviceInfoLookup) model.repository.value;
        // The record holds the picked epoch day, the typed value, the selected kind, the typed
        // label and the device id, in that order.
        lookup.realm.S(new ReadingInsertTransaction(model.selectedEpochDay,
                binding.valueText.getText().toString(), model.selectedItem,
                binding.labelText.getText().toString(), model.deviceId));
        Bundle args = getArguments();
        // The key is checked first, so screens opened without an isReset argument simply skip the
        // reset.
        if (args != null && args.containsKey("isReset") && AddCalRecordFragmentArgs.fromBundle(args).getIsReset()) {
            model.scheduleNextCal();
        }
        // The screen goes back only after the insert call has been made.
        androidx.navigation.c_2.a(getActivity()).popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
