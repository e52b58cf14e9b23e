/*
 * Takes two kinds of result for ManageDeviceDataFragment. A share activity's result shows "Share
 * finished" when its code is -1 (Activity.RESULT_OK). A fragment result carrying a picked location
 * becomes a new LocationRecord, set as the view model's currentHeader, after which an ExportTask
 * of kind 1 is posted to the view model's handler.
 */
package app.navigation;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import app.model.realm.LocationRecord;
import app.viewmodel.DeviceStatusViewModel2;
import app.viewmodel.ExportTask;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ManageDeviceDataResultListener
implements ActivityResultCallback,
FragmentResultListener {
    public final ManageDeviceDataFragment fragment;

    public ManageDeviceDataResultListener(ManageDeviceDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Fragment fragment = this.fragment;
        fragment.getClass();
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(fragment.getContext(), "Share finished", 1).show();
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ManageDeviceDataFragment fragment = this.fragment;
        fragment.getClass();
        // Missing coordinates default to 0.0. With UseLonLat set, the address is left null, so
        // only the coordinates are kept.
        double latitude = bundle.getDouble("Latitude", 0.0);
        double longitude = bundle.getDouble("Longitude", 0.0);
        String address = bundle.getBoolean("UseLonLat", false) ? null : bundle.getString("Address");
        // Runs queued fragment transactions synchronously before the progress indicator is made
        // visible (0 is View.VISIBLE).
        fragment.getActivity().getSupportFragmentManager().executePendingTransactions();
        fragment.getBinding().locationProgress.setVisibility(0);
        DeviceStatusViewModel2 viewModel = fragment.viewModel;
        viewModel.getClass();
        LocationRecord location = new LocationRecord();
        location.country = address;
        location.latitude = latitude;
        location.longitude = longitude;
        // Stored before the task is posted, so it is already in place when the handler runs the
        // task.
        viewModel.currentHeader = location;
        viewModel.handler.post(new ExportTask(viewModel, 1));
    }
}
