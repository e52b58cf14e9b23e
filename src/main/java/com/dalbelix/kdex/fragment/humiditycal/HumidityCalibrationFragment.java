/*
 * Builds the calibration entry screen for the device address in its arguments. It creates or
 * fetches the activity-scoped CalRecordViewModel through a ViewModelFactory built from the
 * application, that address and kind 1. The add, edit, history and reminder fragments later fetch
 * that same instance without a factory, so this screen must open first.
 * HumidityCalibrationClickListener kinds 0 to 3 handle back, history, reminders and the action
 * button. The due date reaches the views through FragmentObserver kind 17.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.HumidityCalibrationBinding;
import app.calibration.ui.CalRecordViewModel;
import app.calibration.ui.HumidityCalibrationClickListener;
import app.calibration.ui.HumidityCalibrationFragmentArgs;
import app.notificationhistory.FragmentObserver;
import app.notificationhistory.ViewModelFactory;

/**
 * The humidity calibration screen of one device: shows when the next calibration is due (with a
 * Calibrate button once it is), and leads to the record history and the reminder settings. It
 * creates the activity's CalRecordViewModel for the device, which the add, edit, history and
 * reminder screens then share.
 */
public class HumidityCalibrationFragment extends Fragment {
    public HumidityCalibrationBinding binding;
    public CalRecordViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HumidityCalibrationBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String deviceAddress = HumidityCalibrationFragmentArgs.fromBundle(requireArguments()).getDeviceAddress();
        // The factory runs only when the activity has no CalRecordViewModel yet; otherwise the
        // provider returns the existing instance.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication(), deviceAddress, 1)).get(CalRecordViewModel.class);

        binding.toolbar.setNavigationOnClickListener(new HumidityCalibrationClickListener(this, 0));
        binding.historyItem.setOnClickListener(new HumidityCalibrationClickListener(this, 1));
        binding.reminderItem.setOnClickListener(new HumidityCalibrationClickListener(this, 2));
        // Kind 3 is the Calibrate action, the path that leads to a record saved with isReset.
        binding.actionButton.setOnClickListener(new HumidityCalibrationClickListener(this, 3));

        // Observing with the view lifecycle stops updates once the view is destroyed, when binding
        // is null.
        viewModel.dueDateLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 17));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
