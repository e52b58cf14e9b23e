/*
 * Reuses the add-calibration-record screen to edit an existing record. setupContent reads the
 * calId argument and the view model's repository, loads the matching KeyValueRecord for the
 * current device into the view model, and prefills its epoch day, category and formatted date.
 * onViewCreated copies the record's value, its label and the selected category into the inherited
 * fields after the parent's setup. setupToolbar replaces the toolbar's navigation, menu listener
 * and title with edit-specific ones.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import app.loader.TimeFormatter;

import app.model.realm.KeyValueRecord;

import android.os.Bundle;
import android.view.View;

import app.camera2.ToolbarActivity;

import io.realm.RealmQuery;

import app.callback2.ActionDispatcher;

import app.data.realm.DeviceInfoLookup;

import org.threeten.bp.LocalDate;

import app.calibration.ui.AddCalRecordClickListener;
import app.calibration.ui.CalRecordViewModel;
import app.calibration.ui.EditCalRecordFragmentArgs;
import calibration.ToolbarNavigationListener;

import app.notificationhistory.FragmentObserver;
import com.dalbelix.kdex.R;

public class EditCalRecordFragment extends AddCalRecordFragment {

    /**
     * Attached to the toolbar's menu clicks in setupToolbar, with 26 as its second argument.
     */
    public final ActionDispatcher menuItemListener2 = new ActionDispatcher(this, 26);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // These reads use model.calRecord and selectedItem, which setupContent fills; they run
        // after super.onViewCreated.
        binding.valueText.setText(viewModel.calRecord.getValue());
        binding.labelText.setText(viewModel.calRecord.getLabel());
        binding.periodField.setBottomText(viewModel.selectedItem);
    }

    @Override
    public final void setupContent() {

        // The calId comes from the navigation arguments, so the fragment must be opened with them.
        String calId = EditCalRecordFragmentArgs.fromBundle(getArguments()).getCalId();

        // Load the record being edited for the current device and prefill the view model
        CalRecordViewModel model = viewModel;
        DeviceInfoLookup lookup = (DeviceInfoLookup) model.repository.value;
        String deviceId = model.deviceId;
        // The query uses two field paths, deviceInfo.deviceId and calId, with the current device
        // id and the argument, to pick the record.
        RealmQuery query = lookup.realm.b0(KeyValueRecord.class);
        query.i("deviceInfo.deviceId", deviceId);
        query.i("calId", calId);
        // The stored timestamp is used as an epoch-day count. Converting it back with toEpochDay
        // gives the same number for selectedEpochDay.
        LocalDate date = LocalDate.ofEpochDay((model.calRecord = (KeyValueRecord) query.l()).getTimestamp());
        String category = model.calRecord.getCategory();
        model.selectedEpochDay = date.toEpochDay();
        model.statusLiveData.j(TimeFormatter.formatDate(date));
        model.selectedItem = category;

        binding.periodField.setOnClickListener(
                new AddCalRecordClickListener(this, 0)
        );
        binding.menuItemView.setOnClickListener(
                new AddCalRecordClickListener(this, 1)
        );

        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 16));

        setupToolbar();
    }

    @Override
    public final void setupToolbar() {

        ((ToolbarActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((ToolbarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setNavigationOnClickListener(
                new ToolbarNavigationListener(this, 1)
        );

        // Replaces the parent's menu listener with menuItemListener2, so menu taps take the edit
        // path.
        binding.toolbar.setOnMenuItemClickListener(menuItemListener2);

        binding.toolbar.setTitle(getString(R.string.edit_cal_record_title));
    }
}
