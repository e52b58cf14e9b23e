/*
 * Sends clicks on the humidity calibration screen to navigation using an action code. Code 0 goes
 * back, and codes 1 and 2 move to the history and reminder settings destinations with empty
 * bundles. Any other code opens the add-record destination with an isReset argument. Each branch
 * finds the NavController from the fragment's activity.
 */
package app.calibration.ui;

import android.os.Bundle;
import android.view.View;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.humiditycal.HumidityCalibrationFragment;

import java.util.HashMap;

public final class HumidityCalibrationClickListener implements View.OnClickListener {
    public final int action;
    public final HumidityCalibrationFragment fragment;

    public HumidityCalibrationClickListener(HumidityCalibrationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: // navigate back
            {
                // requireActivity throws if the fragment is not attached to an activity.
                var controller = androidx.navigation.c_2.a(fragment.requireActivity());
                controller.popBackStack();
                return;
            }
        case 1:
            {
                var controller = androidx.navigation.c_2.a(fragment.requireActivity());
                controller.navigate(R.id.action_humidity_calibration_to_history, new Bundle(), null);
                return;
            }
        case 2:
            {
                var controller = androidx.navigation.c_2.a(fragment.requireActivity());
                controller.navigate(R.id.action_humidity_calibration_to_reminder_settings, new Bundle(), null);
                return;
            }
        default: // open with isReset defaulting to true
            {
                var controller = androidx.navigation.c_2.a(fragment.requireActivity());
                // The map is created empty and never filled, so the containsKey check is false and
                // isReset is put as true.
                HashMap arguments = new HashMap<>();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReset",
                        arguments.containsKey("isReset") ? ((Boolean) arguments.get("isReset")).booleanValue() : true);
                // AddCalRecordFragmentArgs.fromBundle throws without isReset, so the bundle has to
                // carry it.
                controller.navigate(R.id.action_humidity_calibration_to_add_record, bundle, null);
                return;
            }
        }
    }
}
