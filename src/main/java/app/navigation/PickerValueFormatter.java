/*
 * Formats picker values for two hosts, with kind fixing the host's type. Kind 0 casts the host to
 * ManageDeviceDataFragment and returns the matching log-interval label; any other kind casts it to
 * AddCalRecordFragment and returns that index from the view model's calRecords.
 */
package app.navigation;

import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.fragment.humiditycal.AddCalRecordFragment;

import java.util.Arrays;
import java.util.List;

public final class PickerValueFormatter
implements NumberPicker.Formatter {
    public final Fragment host;
    public final int kind;

    public PickerValueFormatter(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final String format(int value) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (ManageDeviceDataFragment) this.host;
                List list = Arrays.asList(fragment.getResources().getStringArray(R.array.log_interval_labels));
                // The label array is read twice, once for the list and once for the bound. An
                // index at or past its length, for example 3 with three labels, returns "log value
                // error!" instead of throwing.
                return value < fragment.getResources().getStringArray(R.array.log_interval_labels).length ? (String) list.get(value)
                        : "log value error!";
            }
            default:
                return (String) ((AddCalRecordFragment) this.host).viewModel.calRecords.get(value);
        }
    }
}
