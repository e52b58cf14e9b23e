/*
 * Handles the edit-alert screen's toolbar and dialog callbacks: onConfirm opens the help intent,
 * back and cancel do nothing, and onMenuItemClick saves the alert when menu_save_item is tapped.
 * Saving validates in order: first the limit value (skipped for flag-zone alerts), then the name,
 * then the contact. Each accepted value is written into the view model's session record right
 * away, so a later failure leaves earlier fields already changed on that record. Only when every
 * check passes is the record handed to a Realm transaction with the device's alert list, the
 * device's alertsState notified and the screen popped. Any failure shows a single Toast.
 */
package app.navigation;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import alerts.AlertType;
import app.data.realm.DeviceRepository;
import app.loader.TimeFormatter;
import app.model.realm.DeviceRecord;
import app.model.realm.SessionRecord;
import app.viewmodel.DeviceStatusViewModel;
import callbacks.DeviceConnectCallback;
import com.dalbelix.kdex.fragment.EditAlertFragment;
import device.ConnectedDevice;
import app.util3.HelpIntents;
import io.realm.RealmList;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;
import thermal.units.MeasurementUnits;
import thermal.units.ScaleFactor;
import ui.MenuCallbacks;
import androidx.appcompat.widget.Toolbar;
import com.dalbelix.kdex.R;

public final class EditAlertMenuCallbacks
implements MenuCallbacks,
Toolbar.OnMenuItemClickListener {
    public final EditAlertFragment fragment;

    public EditAlertMenuCallbacks(EditAlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Fragment fragment = this.fragment;
        fragment.getClass();
        fragment.startActivity(HelpIntents.create());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        EditAlertFragment fragment = this.fragment;
        fragment.getClass();
        if (item.getItemId() == R.id.menu_save_item) {
            FragmentActivity activity;
            int messageId;
            // "break save" skips ahead to the name and contact checks after a valid limit or a
            // supported flag zone; "break showError" jumps to the one Toast at the end with
            // activity and messageId already set.
            showError: {
                save: {
                    // Flag-zone alerts have no numeric limit; for them only a weight of 255 stops
                    // the save, with alert_not_supported and nothing written.
                    if (!fragment.viewModel.isFlagZone()) {
                        String valueText = String.valueOf(fragment.binding.valueInput.getText());
                        // Empty text, text that does not parse as a double, and a converted value
                        // below zero where negatives are not allowed all fall through to
                        // alert_limit_invalid.
                        if (!valueText.isEmpty()) {
                            Double value = StringsKt.toDoubleOrNull(valueText);
                            if (value != null) {
                                DeviceStatusViewModel viewModel = fragment.viewModel;
                                int quantityId = viewModel.deviceManager.getStartOffset();
                                // Conversion happens before the sign check, so the check applies
                                // to the converted number, not to the typed one.
                                double converted = MeasurementUnits.convertValue(value, viewModel.updateProgress, quantityId);
                                int state = viewModel.updateState;
                                boolean allowNegative = false;
                                // The first scale with a matching quantityId decides. State 22
                                // allows negatives whatever the scale says, and no matching scale
                                // leaves allowNegative false.
                                for (ScaleFactor scale : MeasurementUnits.SCALES) {
                                    if (quantityId == scale.quantityId) {
                                        allowNegative = state == 22 ? true : scale.allowNegative;
                                        break;
                                    }
                                }
                                if (allowNegative || !(converted < 0.0)) {
                                    // ratio keeps the converted value before any offset;
                                    // session.scale below gets the offset-adjusted value.
                                    viewModel.deviceManager.ratio = converted;
                                    SessionRecord session = viewModel.deviceManager;
                                    AlertType alertType = AlertType.fromCode(session.rank);
                                    // Shift by the scale's offset, clamping at zero where negatives aren't allowed.
                                    for (ScaleFactor scale : MeasurementUnits.SCALES) {
                                        // This loop has no break, so each matching scale applies
                                        // its offset in turn. Example: converted 2.0 and offset
                                        // 5.0 give -3.0 for ALERT_OVER, clamped to 0.0 when
                                        // negatives are not allowed, and 7.0 for other types.
                                        if (quantityId == scale.quantityId) {
                                            double offset = scale.offset;
                                            if (alertType == AlertType.ALERT_OVER) {
                                                converted -= offset;
                                            } else {
                                                converted += offset;
                                            }
                                            boolean offsetAllowNegative = false;
                                            for (ScaleFactor other : MeasurementUnits.SCALES) {
                                                if (quantityId == other.quantityId) {
                                                    offsetAllowNegative = state == 22 ? true : other.allowNegative;
                                                    break;
                                                }
                                            }
                                            if (!offsetAllowNegative && converted < 0.0) {
                                                converted = 0.0;
                                            }
                                        }
                                    }
                                    session.scale = converted;
                                    break save;
                                }
                            }
                        }
                        activity = fragment.getActivity();
                        messageId = R.string.alert_limit_invalid;
                        break showError;
                    }
                    if (fragment.viewModel.deviceManager.weight == 255) {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.alert_not_supported), 0).show();
                        return true;
                    }
                }
                boolean flagChecked = fragment.binding.flagSection.enabledSwitch.isChecked();
                String name = String.valueOf(fragment.binding.nameInput.getText());
                DeviceStatusViewModel viewModel = fragment.viewModel;
                viewModel.getClass();
                boolean nameValid = TimeFormatter.isValidEmail(name);
                // The name must pass TimeFormatter.isValidEmail when non-empty or when the flag switch
                // is on; an empty name with the switch off passes.
                if (name.length() > 0 && !nameValid || flagChecked && !nameValid) {
                    activity = fragment.getActivity();
                    messageId = R.string.name_required;
                } else {
                    SessionRecord session = viewModel.deviceManager;
                    // The tag list is created if needed and then replaced by exactly one entry,
                    // the name, even when the name is empty.
                    if (session.getTags() == null) {
                        session.setTags(new RealmList());
                    }
                    session.tags.clear();
                    session.tags.add(name);
                    // archived stores the flag switch, pinned below stores the contact switch, and
                    // enabled stores the option switch.
                    viewModel.deviceManager.archived = flagChecked;
                    boolean contactChecked = fragment.binding.contactSection.enabledSwitch.isChecked();
                    String contact = String.valueOf(fragment.binding.contactInput.getText());
                    DeviceStatusViewModel contactViewModel = fragment.viewModel;
                    contactViewModel.getClass();
                    // Accepts an optional country code of one to three digits with an optional +,
                    // then 3, 3 and 4 digits separated by any of "-", ".", space or parentheses,
                    // and an optional "x" extension; for example "+1 (555) 123-4567 x12" matches.
                    boolean matches = Pattern.matches("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$",
                            contact);
                    // Same rule as for the name: a non-matching contact fails when it is non-empty
                    // or when the contact switch is on, so an empty contact passes only with the
                    // switch off.
                    if ((contact.length() <= 0 || matches) && (!contactChecked || matches)) {
                        SessionRecord contactSession = contactViewModel.deviceManager;
                        if (contactSession.getLabels() == null) {
                            contactSession.setLabels(new RealmList());
                        }
                        contactSession.labels.clear();
                        contactSession.labels.add(contact);
                        contactViewModel.deviceManager.pinned = contactChecked;
                        DeviceStatusViewModel optionViewModel = fragment.viewModel;
                        boolean optionChecked = fragment.binding.optionSection.enabledSwitch.isChecked();
                        optionViewModel.deviceManager.enabled = optionChecked;
                        DeviceStatusViewModel saveViewModel = fragment.viewModel;
                        ConnectedDevice device = saveViewModel.bleManager;
                        String address = device.address;
                        SessionRecord alert = saveViewModel.deviceManager;
                        DeviceRepository deviceRepository = saveViewModel.firmwareManager.store;
                        // When no device record exists for the address, the Realm write is
                        // skipped, but alertsState is still notified and the screen still closes.
                        DeviceRecord deviceRecord = deviceRepository.findDevice(address);
                        if (deviceRecord != null) {
                            RealmList alerts = deviceRecord.getAlerts();
                            // Runs in the repository's Realm with the device's alert list and the
                            // edited session record.
                            deviceRepository.realm.execute(new DeviceConnectCallback(5, alerts, alert));
                        }
                        device.alertsState.notifyChanged();
                        androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
                        return true;
                    }
                    activity = fragment.getActivity();
                    messageId = R.string.alert_save_failed;
                }
            }
            Toast.makeText(activity, fragment.getString(messageId), 0).show();
        }
        // Every menu item, saved or not, is reported as handled.
        return true;
    }
}
