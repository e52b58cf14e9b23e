/*
 * Reacts to three kinds of LiveData values on the device settings screen, chosen by the kind fixed
 * at construction. Kind 0 takes a ConnectionState and updates the settings group, the status
 * view's clickability and its spinner, text and background. Kind 1 takes an ItemRecord and fills
 * the device header, and may fill the adapter. Any other kind takes a string resource name and
 * reveals the status label with a transition. Each branch casts obj to its own type, so the
 * observed value must match the kind.
 */
package app.navigation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dalbelix.kdex.fragment.DeviceSettingsFragment;

import app.connection.ConnectionState;
import model2.ItemRecord;
import app.status.ConnectionStatusViews;
import app.util2.IconRes;
import app.util.AppUtils;
import androidx.transition.TransitionManager;
import com.dalbelix.kdex.R;

public final class DeviceSettingsObserver implements Observer {
    /**
     * Selects the onChanged branch: 0 and 1 are specific, every other value goes to the
     * status-label branch.
     */
    public final int kind;
    public final DeviceSettingsFragment fragment;

    public DeviceSettingsObserver(DeviceSettingsFragment deviceSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = deviceSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DeviceSettingsFragment deviceSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // connection state changed
                ConnectionState connectionState = (ConnectionState) obj;
                deviceSettingsFragment.getClass();
                // For every state but CONNECTED the settings group is shown (0, VISIBLE) if the
                // device has at least one of the four listed features, and hidden with 8 (GONE)
                // otherwise.
                if (!connectionState.equals(ConnectionState.CONNECTED)) {
                    deviceSettingsFragment.updateSettingsVisibility();
                    deviceSettingsFragment.binding.settingsGroup.setVisibility((deviceSettingsFragment.viewModel.device.features.hasFeature("DeviceInfo") || deviceSettingsFragment.viewModel.device.features.hasFeature("UserManual") || deviceSettingsFragment.viewModel.device.features.hasFeature("TrueDirection") || deviceSettingsFragment.viewModel.device.features.hasFeature("HumidityCalibration")) ? 0 : 8);
                }
                // The status view accepts taps only in CONNECTED or DISCONNECTED, which keeps it
                // from being pressed mid-connection.
                deviceSettingsFragment.progressBinding.rootView.setClickable(connectionState.equals(ConnectionState.CONNECTED) || connectionState.equals(ConnectionState.DISCONNECTED));
                ConnectionStatusViews connectionStatusViews = deviceSettingsFragment.loadingViews;
                connectionStatusViews.getClass();
                int ord = connectionState.ordinal();
                Drawable defaultBackground = connectionStatusViews.defaultBackground;
                View backgroundView = connectionStatusViews.backgroundView;
                View spinner = connectionStatusViews.spinner;
                TextView statusText = connectionStatusViews.statusText;
                // Ordinals 0 to 3 are handled with the connecting, searching, connected and
                // disconnected strings, so this relies on ConnectionState's declaration order; any
                // other ordinal leaves the views unchanged but still sets the animation.
                if (ord != 0) {
                    if (ord != 1) {
                        if (ord != 2) {
                            if (ord == 3) {
                                spinner.setVisibility(8);
                                statusText.setText(statusText.getContext().getString(R.string.connection_status_disconnected));
                                backgroundView.setBackground(defaultBackground);
                            }
                        } else {
                            spinner.setVisibility(8);
                            statusText.setText(statusText.getContext().getString(R.string.connection_status_connected));
                            // Only the connected state uses the alternate background; the other
                            // handled states restore the default one.
                            backgroundView.setBackground(connectionStatusViews.alternateBackground);
                        }
                    } else {
                        // While searching, the background is left as it was.
                        statusText.setText(statusText.getContext().getString(R.string.connection_status_searching));
                        spinner.setVisibility(0);
                    }
                } else {
                    statusText.setText(statusText.getContext().getString(R.string.connection_status_connecting));
                    spinner.setVisibility(0);
                    backgroundView.setBackground(defaultBackground);
                }
                statusText.setAnimation(connectionStatusViews.statusAnimation);
                return;
            case 1:
                // device details loaded
                ItemRecord itemRecord = (ItemRecord) obj;
                // The image request uses the URI in footer and the drawable whose name is in note;
                // getIdentifier returns 0 when no drawable has that name.
                com.bumptech.glide.j_2 request = (com.bumptech.glide.j_2) com.bumptech.glide.a_2.e(deviceSettingsFragment.getContext()).g(Uri.parse(itemRecord.footer)).k(deviceSettingsFragment.getResources().getIdentifier(itemRecord.note, "drawable", deviceSettingsFragment.getContext().getPackageName()));
                DownsampleStrategy scaling = DownsampleStrategy.CENTER_INSIDE;
                request.getClass();
                ((com.bumptech.glide.j_2) request.n(DownsampleStrategy.OPTION, scaling)).z(deviceSettingsFragment.binding.image);
                deviceSettingsFragment.binding.title.setText(itemRecord.title);
                // Version and model go into format strings; for example, a body of "1.4" fills the
                // placeholder of device_version_format.
                deviceSettingsFragment.binding.body.setText(String.format(deviceSettingsFragment.getString(R.string.device_version_format), itemRecord.body));
                deviceSettingsFragment.binding.subtitle.setText(String.format(deviceSettingsFragment.getString(R.string.device_model_format), itemRecord.subtitle));
                // The expanded flag shows or hides the expand and battery icons together; the
                // battery image comes from count.
                if (itemRecord.expanded) {
                    deviceSettingsFragment.binding.expandIcon.setImageResource(R.drawable.ic_expand_less);
                    deviceSettingsFragment.binding.expandIcon.setVisibility(0);
                    deviceSettingsFragment.binding.batteryIcon.setImageResource(IconRes.batteryIconRes(itemRecord.count));
                    deviceSettingsFragment.binding.batteryIcon.setVisibility(0);
                } else {
                    deviceSettingsFragment.binding.expandIcon.setVisibility(8);
                    deviceSettingsFragment.binding.batteryIcon.setVisibility(8);
                }
                int limit = itemRecord.limit;
                // A limit of -1 hides the signal icon; any other value picks an icon from the
                // limit and the device's connected flag.
                if (limit != -1) {
                    deviceSettingsFragment.binding.signalIcon.setImageResource(IconRes.signalIconRes(limit, deviceSettingsFragment.device.connected));
                    deviceSettingsFragment.binding.signalIcon.setVisibility(0);
                } else {
                    deviceSettingsFragment.binding.signalIcon.setVisibility(8);
                }
                // Items are filled in only while the adapter holds just its add row. Otherwise
                // this record's items are not applied here.
                if (deviceSettingsFragment.adapter.items.size() == 1) {
                    deviceSettingsFragment.adapter.addItems(itemRecord.items);
                    return;
                }
                return;
            default:
                // status label text
                String resourceName = (String) obj;
                // The label joins the state_active text, ": " and the text of the resource named
                // by obj; for example, a resource reading Idle gives "<state_active>: Idle".
                String label = deviceSettingsFragment.getString(R.string.state_active) + ": " + AppUtils.getStringResourceByName(deviceSettingsFragment.getContext(), resourceName);
                deviceSettingsFragment.binding.statusLabel.setText(label);
                TextView statusLabel = deviceSettingsFragment.binding.statusLabel;
                androidx.transition.d_2 transition = new androidx.transition.c_2();
                transition.Y = 500L;
                transition.b(statusLabel.getId());
                // The transition starts on the label's parent before the label is made visible, so
                // that visibility change is what gets animated.
                TransitionManager.beginDelayedTransition((ViewGroup) statusLabel.getParent(), transition);
                statusLabel.setVisibility(0);
                return;
        }
    }
}
