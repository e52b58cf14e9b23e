/*
 * Turns picker values into labels for the edit-alert pickers, chosen by kind: 0 asks the view
 * model's getErrorMessage, 1 gives active or inactive, and every other kind gives high or low
 * alert type. For kinds 1 and above, any value above 0 picks the first string, so 1 shows
 * state_active and 0 shows state_inactive.
 */
package app.navigation;

import android.widget.NumberPicker;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.EditAlertFragment;

public final class EditAlertPickerFormatter
implements NumberPicker.Formatter {
    public final int kind;
    public final EditAlertFragment fragment;

    public EditAlertPickerFormatter(EditAlertFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final String format(int value) {
        switch (this.kind) {
            case 0:
                return this.fragment.viewModel.getErrorMessage(value);
            case 1:
                return this.fragment.viewModel.getApplication().getString(value > 0 ? R.string.state_active : R.string.state_inactive);
            default:
                return this.fragment.viewModel.getApplication().getString(value > 0 ? R.string.alert_type_high : R.string.alert_type_low);
        }
    }
}
