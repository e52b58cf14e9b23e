/*
 * Copies diagnostics values into the station diagnostics fragment's views. Each instance is built
 * with a kind, and on every change it casts the received object to the type that kind expects and
 * writes its strings into the fragment's binding. Kind 0 fills the voltage, signal and state lines
 * from a SignalSummary. Kind 1 stamps status times and appends rows to the fragment's adapter. Any
 * other kind fills the feature lines from a DiagnosticsDetails, and an object of the wrong type
 * for the kind fails with ClassCastException.
 */
package diagnostics;

import alerts.MediaListAdapter;

import androidx.lifecycle.Observer;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.diagnostics.StationDiagnosticsFragment;

import java.text.DateFormat;
import java.util.Date;

/**
 * Updates the diagnostics fragment; {@code kind} selects the observed data
 * (0 summary, 1 device status, otherwise details).
 */
public final class DiagnosticsObserver implements Observer {

    public final int kind;
    public final StationDiagnosticsFragment fragment;

    public DiagnosticsObserver(StationDiagnosticsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Only 0 and 1 are matched explicitly, so kinds such as 2 or -1 both reach the details
        // branch.
        switch (kind) {
            case 0: {
                SignalSummary summary = (SignalSummary) o;
                StationDiagnosticsFragment fragment = this.fragment;
                fragment.binding.primaryVoltage.setText(summary.voltagePrimary);
                fragment.binding.secondaryVoltage.setText(summary.voltageSecondary);
                // A station whose capabilities include WifiParameters shows the RSSI line in the
                // primary signal slot; any other station shows the graded primary signal level
                // there.
                fragment.binding.primarySignal.setText(
                        fragment.viewModel.station.capabilities.has("WifiParameters")
                                ? summary.rssiText
                                : summary.signalLevelPrimary
                );
                fragment.binding.secondarySignal.setText(summary.signalLevelSecondary);
                fragment.binding.state.setText(summary.statusText);
                break;
            }
            case 1: {
                String status = (String) o;
                StationDiagnosticsFragment fragment = this.fragment;
                // The last-status time is refreshed on every change, including a null status;
                // getDateTimeInstance(3, 2) gives a short date style with a medium time style.
                fragment.binding.lastStatusTime.setText(fragment.getString(R.string.diag_last_status_label) + " " + DateFormat.getDateTimeInstance(3, 2).format(new Date()));
                // Only this exact string counts as a successful transmission: it turns the line
                // teal and stamps the current time, while other statuses leave the previous
                // success line untouched.
                if (status != null && status.equals("Tx success, done")) {
                    fragment.binding.lastTxSuccess.setTextColor(fragment.getResources().getColor(R.color.accent_teal));
                    fragment.binding.lastTxSuccess.setText(fragment.getString(R.string.diag_last_tx_label) + " " + DateFormat.getDateTimeInstance(3, 2).format(new Date()));
                }
                // 0 is View.VISIBLE, so the header and list appear as soon as the first status
                // change arrives, even a null one.
                fragment.binding.statusHeader.setVisibility(0);
                fragment.binding.statusList.setVisibility(0);
                if (status != null) {
                    String received = status;
                    // Only append when the status differs from the latest entry
                    if (fragment.adapter.getLastItem() == null || !received.equals(fragment.adapter.getLastItem().status)) {
                        MediaListAdapter adapter = fragment.adapter;
                        StatusEntry entry = new StatusEntry();
                        entry.status = received;
                        entry.timestamp = DateFormat.getDateTimeInstance(3, 2).format(new Date());
                        // Appending at the end makes size() - 1 the new row's position, which is
                        // what notifyItemInserted has to be told.
                        adapter.items.add(entry);
                        // Duplicates are checked only against the last entry, so the statuses A,
                        // A, B, A add three rows: A, B, A.
                        adapter.notifyItemInserted(adapter.items.size() - 1);
                    }
                }
                break;
            }
            default: {
                DiagnosticsDetails details = (DiagnosticsDetails) o;
                StationDiagnosticsFragment fragment = this.fragment;
                fragment.binding.bluetoothSupported.setText(details.bluetoothSupported);
                fragment.binding.awsSupported.setText(details.awsSupported);
                fragment.binding.cameraSupported.setText(details.cameraSupported);
                fragment.binding.hardwareVersionCheckSupported.setText(details.hardwareVersionCheckSupported);
                fragment.binding.cameraPreviewSupported.setText(details.cameraPreviewSupported);
                fragment.binding.newCameraApiSupported.setText(details.newCameraApiSupported);
                fragment.binding.batterySupported.setText(details.batterySupported);
                fragment.binding.settingNotNeeded.setText(details.settingNotNeeded);
                fragment.binding.secondaryBatterySupported.setText(details.secondaryBatterySupported);
                fragment.binding.localPortOpen.setText(details.localPortOpen);
                fragment.binding.remotePortOpen.setText(details.remotePortOpen);
                fragment.binding.heartbeatStatus.setText(details.heartbeatStatus);
                fragment.binding.hiddenFeatureStatus.setText(details.hiddenFeatureStatus);
                fragment.binding.thermalControlSupported.setText(details.thermalControlSupported);
                fragment.binding.settingNeeded.setText(details.settingNeeded);
                fragment.binding.blockingVideoWriteSupported.setText(details.blockingVideoWriteSupported);
                break;
            }
        }
    }
}
