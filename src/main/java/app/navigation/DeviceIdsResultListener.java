/*
 * Bridges DeviceSelectionFragment to two inputs: a fragment result carrying chosen device ids, and
 * the positive answer of a confirm dialog. The first replaces the view model's selected devices
 * and reloads measurements. The second hands each selected adapter record to the view model's
 * realm through S and then sets up the fragment's actions again. SelectionFragmentObserver creates
 * one as the callback of the confirm dialog it opens for action code 3.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.List;

import ui.DialogCallback;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import app.sync.MultiTaskRunner;
import app.viewmodel.DataRangeViewModel;
import app.viewmodel.ValidObjectRemover;

public final class DeviceIdsResultListener implements FragmentResultListener, DialogCallback {
    public final DeviceSelectionFragment fragment;

    public DeviceIdsResultListener(DeviceSelectionFragment deviceSelectionFragment) {
        this.fragment = deviceSelectionFragment;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        DeviceSelectionFragment deviceSelectionFragment = this.fragment;
        // Bundle.getStringArrayList returns null when "deviceIds" is absent, and that value is
        // passed to setSelectedDevices as is.
        ArrayList<String> stringArrayList = bundle.getStringArrayList("deviceIds");
        DataRangeViewModel dataRangeViewModel = deviceSelectionFragment.viewModel;
        dataRangeViewModel.setSelectedDevices(stringArrayList);
        // Reload after the selection change so the measurements follow the new device set.
        dataRangeViewModel.loadMeasurements();
    }

    @Override
    public void onPositive() {
        DeviceSelectionFragment deviceSelectionFragment = this.fragment;
        DataRangeViewModel dataRangeViewModel = deviceSelectionFragment.viewModel;
        // The selection is read once, before any record is handed to the realm.
        List<IdentifiedRecord> selectedItems = deviceSelectionFragment.adapter.getSelectedItems();
        // Events use remover kind 3 and accounts kind 4. Items use kind 5 only when singleDay is
        // set; otherwise they go through MultiTaskRunner kind 9 with the view model. Other record
        // types are skipped.
        for (IdentifiedRecord identifiedRecord : selectedItems) {
            if (identifiedRecord instanceof EventItemSingle) {
                dataRangeViewModel.realm.S(new ValidObjectRemover(3, (EventItemSingle) identifiedRecord));
            } else if (identifiedRecord instanceof AccountRecord) {
                dataRangeViewModel.realm.S(new ValidObjectRemover(4, (AccountRecord) identifiedRecord));
            } else if (identifiedRecord instanceof ItemRecord) {
                if (dataRangeViewModel.singleDay) {
                    dataRangeViewModel.realm.S(new ValidObjectRemover(5, (ItemRecord) identifiedRecord));
                } else {
                    dataRangeViewModel.realm.S(new MultiTaskRunner(9, dataRangeViewModel, (ItemRecord) identifiedRecord));
                }
            }
        }
        // Called once, after every selected record has been handed over, whatever their types.
        deviceSelectionFragment.setupActions();
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }
}
