/*
 * Updates the manage-device-data screen from the fragment's LiveData, with one instance per
 * stream. The eventType decides how the delivered value is cast and which views change. Branches
 * read the fragment's device flags, the view model's current values and the stored device records,
 * and most write to the fragment's binding. The device-status branch attaches the click and check
 * listeners for the screen's controls each time it runs. Several branches close work begun by
 * ManageDeviceDataClickListener, such as hiding the loading and progress views it showed.
 */
package app.navigation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.connection.ConnectionState;
import app.loader.TimeFormatter;
import model2.DeviceStatus;
import app.model.realm.DeviceRecord;
import app.model.realm.ItemRecord;
import util.ShareUtils;
import androidx.transition.TransitionManager;
import app.util.AppUtils;
import app.util2.HexStrings;
import app.util2.IconRes;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import io.realm.RealmQuery;

import java.io.File;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class ManageDeviceDataObserver implements Observer {
    /**
     * Picks the branch: 0 wrap log, 1 exported log file, 2 association error, 3 log interval, 4
     * battery, 5 sync rate, 6 connection state, 7 device status, 8 last seen, 9 percentage. Any
     * other code is an error message. The delivered value must have the type that branch casts to.
     */
    public final int eventType;
    public final ManageDeviceDataFragment fragment;

    public ManageDeviceDataObserver(final ManageDeviceDataFragment mdf, int eventType) {
        this.eventType = eventType;
        this.fragment = mdf;
    }

    @Override
    public final void onChanged(Object it) {
        switch (eventType) {
            case 0:
                final Integer wrapLog = (Integer) it;
                // The switch follows the view model's wrapLog value rather than the delivered one;
                // a value above 0 checks it. For example, 1 checks the switch and 0 clears it.
                this.fragment.getBinding().wrapLogSwitch.setChecked((Integer) this.fragment.viewModel.wrapLog.d() > 0);
                break;
            case 1:
                final File appLogFile = (File) it;
                // Ends the loading state that the click listener's export branch started.
                this.fragment.getBinding().loadingView.setVisibility(View.GONE);
                final Context context = this.fragment.getContext();
                final String subject = String.format(this.fragment.viewModel.getApplication().getString(R.string.export_log_subject),
                        this.fragment.viewModel.device.name);
                String dateRange = this.fragment.viewModel.getApplication().getString(R.string.export_log_all_dates);
                // Two queries on ItemRecord for this serial supply the endTime values used as the
                // start and end of the date range. If either is null, the text keeps the all-dates
                // wording.
                final RealmQuery firstQuery = this.fragment.viewModel.repository.store.realm.b0(ItemRecord.class);
                firstQuery.i("deviceId", this.fragment.viewModel.device.serial);
                final Number firstEnd = firstQuery.r("endTime");
                final RealmQuery lastQuery = this.fragment.viewModel.repository.store.realm.b0(ItemRecord.class);
                lastQuery.i("deviceId", this.fragment.viewModel.device.serial);
                final Number lastEnd = lastQuery.q("endTime");
                if (lastEnd != null && firstEnd != null) {
                    // Each endTime is read as epoch seconds at offset 0, so the dates are UTC
                    // days. When both fall on the same day only one date is shown; otherwise the
                    // text is "first - last".
                    final LocalDateTime firstTime = LocalDateTime.ofEpochSecond(firstEnd.longValue(), 0, ZoneOffset.ofHours(0));
                    final LocalDateTime lastTime = LocalDateTime.ofEpochSecond(lastEnd.longValue(), 0, ZoneOffset.ofHours(0));
                    dateRange = firstTime.toLocalDate().isEqual(lastTime.toLocalDate())
                            ? TimeFormatter.formatDate(firstTime.toLocalDate())
                            : TimeFormatter.formatDate(firstTime.toLocalDate()) + " - " + TimeFormatter.formatDate(lastTime.toLocalDate());
                }
                // The share intent carries the file, a subject with the device name, and a body
                // with the date range plus a signature. It is wrapped in a chooser and launched
                // through the fragment's result launcher, and a CSV export event is then logged.
                final Intent intent = Intent.createChooser(ShareUtils.buildShareIntent(context, appLogFile, subject,
                        String.format(this.fragment.viewModel.getApplication().getString(R.string.export_log_body), dateRange)
                                + this.fragment.viewModel.getApplication().getString(R.string.export_log_signature)),
                        this.fragment.getString(R.string.export_log_chooser_title));
                this.fragment.resultLauncher.launch(intent);
                this.fragment.analytics.logEventWithFileType("export_app_log", "file_type_csv");
                break;
            case 2:
                final String errDesc = (String) it;
                // errDesc is the name of a string resource; it is looked up at run time and
                // prefixed with the associate-output label.
                final String fullDesc = this.fragment.getString(R.string.associate_output) + ": " + AppUtils.getStringResourceByName(this.fragment.getContext(), errDesc);
                this.fragment.getBinding().associateErrorText.setText(fullDesc);
                final View associateErrorText = this.fragment.getBinding().associateErrorText;
                final androidx.transition.d_2 transition = new androidx.transition.c_2();
                transition.Y = 500L;
                transition.b(associateErrorText.getId());
                // The delayed transition must begin before the visibility change so that the
                // change is animated. The transition is limited to the error text's id and has 500
                // stored in its Y field.
                TransitionManager.beginDelayedTransition((ViewGroup) associateErrorText.getParent(), transition);
                associateErrorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                final Integer logInterval = (Integer) it;
                // The guard attaches the action-8 listener only on the first emission instead of
                // replacing it on every update.
                if (!this.fragment.getBinding().logIntervalView.hasOnClickListeners())
                    this.fragment.getBinding().logIntervalView.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 8));
                // Only a device with a log interval and a positive value shows "N sec" and the
                // settings button; for example, 30 shows "30 sec". Otherwise the button is hidden
                // and the old text stays.
                if (this.fragment.device.hasLogInterval && logInterval != null && logInterval > 0) {
                    this.fragment.getBinding().logIntervalView.setBottomText(logInterval + " sec");
                    this.fragment.getBinding().logIntervalView.findViewById(R.id.settings_button).setVisibility(View.VISIBLE);
                } else {
                    this.fragment.getBinding().logIntervalView.findViewById(R.id.settings_button).setVisibility(View.GONE);
                }
                break;
            case 4:
                final Integer deviceBattery = (Integer) it;
                this.fragment.getBinding().batteryIconView.setImageResource(IconRes.batteryIconRes(deviceBattery));
                break;
            case 5:
                final Integer lastSeen = (Integer) it;
                // As with the log interval, the action-1 listener is attached only once.
                if (!this.fragment.getBinding().syncRateView.hasOnClickListeners())
                    this.fragment.getBinding().syncRateView.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 1));
                if (this.fragment.device.hasLogInterval) {
                    if (lastSeen != null && lastSeen > 0) {
                        int syncRate = lastSeen;
                        final char[] digits = HexStrings.hexDigits;
                        String unit;
                        // Shown in the largest unit that fits, using integer division: 45 gives
                        // "45 sec", 90 gives "1 min", 3599 gives "59 min" and 7200 gives "2 hr".
                        if (syncRate < 60) {
                            unit = "sec";
                        } else if (syncRate < 3600) {
                            syncRate /= 60;
                            unit = "min";
                        } else {
                            syncRate /= 3600;
                            unit = "hr";
                        }
                        this.fragment.getBinding().syncRateView.setBottomText(String.format(Locale.getDefault(), "%d %s", syncRate, unit));
                    } else {
                        // A null or non-positive rate shows the not-set text.
                        this.fragment.getBinding().syncRateView.setBottomText(this.fragment.getString(R.string.not_set));
                    }
                } else {
                    // Without a log interval, the settings button is hidden and the text is left
                    // as it was.
                    this.fragment.getBinding().syncRateView.findViewById(R.id.settings_button).setVisibility(View.GONE);
                }
                break;
            case 6:
                final ConnectionState connectionState = (ConnectionState) it;
                // Only CONNECTED and DISCONNECTED change the icon; any other state leaves it
                // unchanged.
                if (connectionState.equals(ConnectionState.CONNECTED)) {
                    this.fragment.getBinding().connectionIconView.setImageResource(R.drawable.ic_connected_24px);
                    this.fragment.getBinding().connectionIconView.setVisibility(View.VISIBLE);
                } else if (connectionState.equals(ConnectionState.DISCONNECTED)) {
                    this.fragment.getBinding().connectionIconView.setVisibility(View.GONE);
                }
                break;
            case 7:
                final DeviceStatus model = (DeviceStatus) it;
                // The placeholder is looked up by name among the app's drawables. getIdentifier
                // returns 0 when no drawable has that name.
                int placeholderId = this.fragment.getResources()
                        .getIdentifier(model.placeholderName, "drawable", this.fragment.getContext().getPackageName());
                ((com.bumptech.glide.j_2) com.bumptech.glide.a_2.e(this.fragment.getContext())
                        .g(Uri.parse(model.imageUrl))
                        .k(placeholderId)
                        .n(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT))
                        .z(this.fragment.getBinding().deviceImageView);
                this.fragment.getBinding().titleText.setText(model.name);
                this.fragment.getBinding().bodyText.setText(String.format(this.fragment.getString(R.string.x_meter), model.meterValue));
                this.fragment.getBinding().subtitleText.setText(String.format(this.fragment.getString(R.string.x_percent), model.percentValue));
                // Connection, battery and the ambient toggle are shown only for a connected status
                // and hidden otherwise.
                if (model.connected) {
                    this.fragment.getBinding().connectionIconView.setImageResource(R.drawable.ic_connected_24px);
                    this.fragment.getBinding().connectionIconView.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().batteryIconView.setImageResource(IconRes.batteryIconRes(model.batteryLevel));
                    this.fragment.getBinding().batteryIconView.setVisibility(View.VISIBLE);

                    if (this.fragment.viewModel.device.capabilities.supports("SendDataToAmbient")) {
                        this.fragment.getBinding().ambientToggle.setVisibility(View.VISIBLE);
                        final DeviceRecord ambientRecord = this.fragment.viewModel.repository.store
                                .findDevice(this.fragment.viewModel.device.serial);
                        // The checked state comes from the stored record's registration flag; a
                        // missing record shows the toggle unchecked.
                        this.fragment.getBinding().ambientToggle.setToggleChecked(ambientRecord != null && ambientRecord.isRegistered());

                        // If the capability is supported but not enabled, taps go to click action
                        // 9, which ends in the click listener's device-locked message.
                        if (this.fragment.viewModel.device.capabilities.isEnabled("SendDataToAmbient")) {
                            this.fragment.getBinding().ambientToggle.setItemDescriptionText(String.format(this.fragment.getString(R.string.provide_data_description), this.fragment.device.serial));
                            this.fragment.getBinding().ambientToggle.setOnCheckedChangeListener(new ManageDeviceDataCheckListener(this.fragment, 1));
                        } else {
                            this.fragment.getBinding().ambientToggle.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 9));
                        }
                    }
                } else {
                    this.fragment.getBinding().connectionIconView.setVisibility(View.GONE);
                    this.fragment.getBinding().batteryIconView.setVisibility(View.GONE);
                    this.fragment.getBinding().ambientToggle.setVisibility(View.GONE);
                }
                // A signalLevel of -1 leaves the signal icon unchanged. Other levels pick an icon
                // that also depends on whether the fragment's device is connected.
                if (model.signalLevel != -1) {
                    final int signalRes = IconRes.signalIconRes(model.signalLevel, this.fragment.device.connected);
                    this.fragment.getBinding().signalIconView.setImageResource(signalRes);
                }
                // The remove button is shown and wired on every status update, whatever the
                // connection or settings state.
                this.fragment.getBinding().removeDeviceButton.setVisibility(View.VISIBLE);
                this.fragment.getBinding().removeDeviceButton.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 2));

                // With showSettings, the settings rows are revealed and each control gets a new
                // listener for its action code. This runs on every status update and replaces the
                // listeners set before.
                if (model.showSettings) {
                    this.fragment.getBinding().syncSection.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().lastSeenText.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().locationRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().batteryRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().startLogButton.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().locationButton.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().locationButton.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 3));
                    this.fragment.getBinding().startLogButton.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 4));

                    this.fragment.getBinding().syncRateView.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().signalRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().muteRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().rootRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().wrapLogSwitch.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().wrapLogSwitch.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 5));
                    this.fragment.getBinding().resetRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().chargingRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().chargingSwitch.setVisibility(View.VISIBLE);
                    // Each switch and toggle is preset from a fresh lookup of the stored record;
                    // with no record for the serial, they start unchecked.
                    final DeviceRecord chargingRecord = this.fragment.viewModel.repository.store
                            .findDevice(this.fragment.viewModel.device.serial);
                    this.fragment.getBinding().chargingSwitch.setChecked(chargingRecord != null && chargingRecord.isCharging());
                    this.fragment.getBinding().chargingSwitch.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 6));
                    this.fragment.getBinding().rootToggle.setVisibility(View.VISIBLE);
                    final DeviceRecord rootRecord = this.fragment.viewModel.repository.store
                            .findDevice(this.fragment.viewModel.device.serial);
                    this.fragment.getBinding().rootToggle.setToggleChecked(rootRecord != null && rootRecord.isRooted());
                    this.fragment.getBinding().rootToggle.setOnCheckedChangeListener(new ManageDeviceDataCheckListener(this.fragment, 0));
                    this.fragment.getBinding().removeRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().clearLogsRow.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().clearLogsButton.setVisibility(View.VISIBLE);
                    this.fragment.getBinding().clearLogsButton.setOnClickListener(new ManageDeviceDataClickListener(this.fragment, 7));
                }
                break;
            case 8:
                final LocalDateTime dateTime = (LocalDateTime) it;
                // A null time shows the no-data text instead.
                final String lastSeenDate = dateTime != null ? TimeFormatter.formatDateTime(dateTime) : fragment.getString(R.string.no_data);
                fragment.getBinding().lastSeenText.setText(lastSeenDate);
                break;
            case 9:
                final Integer percentage = (Integer) it;
                // Shown in parentheses with a percent sign; for example, 42 becomes "(42%)".
                fragment.getBinding().percentText.setText(String.format(Locale.getDefault(), "(%d%%)", percentage));
                break;
            default:
                // The delivered string is shown as an error message. The sync progress view, shown
                // by the click listener's log-sync branch, is then hidden.
                final String errorMsg = (String) it;
                AlertDialogs.showMessage(this.fragment.getContext(),
                        this.fragment.getString(R.string.status_error_title), errorMsg);
                fragment.getBinding().syncProgressView.setVisibility(View.GONE);
        }

    }
}
