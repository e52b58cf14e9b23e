/*
 * Shows the calibration records of the activity's CalRecordViewModel device in a RecyclerView.
 * onViewCreated queries KeyValueRecord from the view model's realm for that device, sorts the
 * result on calDate and hands it to a RecordsAdapter. The fragment is the adapter's listener, so
 * row taps come back here. The toolbar's back arrow pops the navigation back stack.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import alerts.RecordListener;
import alerts.RecordsAdapter;
import app.binding.CalHistoryBinding;
import app.calibration.ui.CalRecordViewModel;
import app.data.realm.DeviceInfoLookup;
import app.model.realm.KeyValueRecord;

import io.realm.RealmQuery;
import io.realm.v0_2;

/**
 * Lists the humidity calibration records of the device the calibration screens work on, newest
 * first. The device comes from the activity's CalRecordViewModel, which the calibration screen set
 * up; a tapped row opens the record for editing (AlertClickListener kind 2).
 */
public class CalHistoryFragment extends Fragment implements RecordListener {
    public CalHistoryBinding binding;
    public CalRecordViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalHistoryBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must already exist at activity scope, since only
        // HumidityCalibrationFragment supplies the factory that creates it.
        viewModel = new ViewModelProvider(requireActivity()).get(CalRecordViewModel.class);
        binding.toolbar.setNavigationOnClickListener(
                v -> androidx.navigation.c_2.a(requireActivity()).popBackStack());

        DeviceInfoLookup lookup = (DeviceInfoLookup) viewModel.repository.value;
        // The query reads from the realm of the DeviceInfoLookup that the view model's repository
        // holds.
        RealmQuery<KeyValueRecord> query = lookup.realm.b0(KeyValueRecord.class);
        query.i("deviceInfo.deviceId", viewModel.deviceId);
        // Sort code 2 is descending, so the latest calibration comes first. The results stay live,
        // so an edited or added record shows when the user comes back.
        v0_2<KeyValueRecord> records = query.j().j(2, "calDate");
        RecordsAdapter adapter = new RecordsAdapter(records);
        // Row taps come back to this fragment through the RecordListener interface.
        adapter.listener = this;
        binding.recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recordList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the list and adapter go with the view.
        binding = null;
    }
}
