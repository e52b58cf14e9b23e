/*
 * Three actions on the measurements screen keyed by mode: 0 asks the connected device for a
 * measurement snapshot, 1 toggles session recording, and any other mode navigates with the
 * deviceEdit action. The recording toggle drives the fragment's timer and indicator and the view
 * model's session fields. Starting then logs an event and posts a RecordingStoppedEvent carrying
 * the session device on the default EventBus.
 */
package app.navigation;

import android.os.SystemClock;
import android.view.View;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.MeasurementsFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.service.ServiceTask;

import org.threeten.bp.LocalDateTime;

import androidx.navigation.ActionOnlyNavDirections;
import app.viewmodel.MeasurementsViewModel;
import device.DeviceConnection;
import device.DeviceInfo2;
import events.RecordingStoppedEvent;
import org.greenrobot.eventbus.EventBus;

public final class MeasurementsClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final MeasurementsFragment fragment;

    public MeasurementsClickListener(MeasurementsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MeasurementsFragment f = this.fragment;
                // The connection value is cast to DeviceInfo2 and held as DeviceConnection. A
                // missing value, or a device without snapshot support, makes the click do nothing.
                DeviceConnection device = (DeviceInfo2) f.viewModel.connectionLiveData.getValue();
                if (device != null && device.supportsSnapshot) {
                    // A snapshot already running for this address shows a busy message instead of
                    // sending a second request.
                    if (AnalyticsBridge.getInstance().isSnapshotBusy(device.address)) {
                        AlertDialogs.showMessage(f.getContext(), f.getString(R.string.snapshot_busy_title), f.getString(R.string.snapshot_busy_message));
                    } else {
                        // The capture button is removed and a progress indicator shown before the
                        // request goes out, so it cannot be pressed again meanwhile.
                        f.getBinding().captureButton.setVisibility(View.GONE);
                        f.getBinding().captureProgress.setVisibility(View.VISIBLE);
                        f.dataRepository.logSimpleEvent("snapshot_captured");

                        device.connection.sendGetMeasSnapshot();
                    }
                }
                return;
            }
            case 1: {
                MeasurementsFragment f = this.fragment;
                // While recording, a click stops it and ends the view model session with the
                // current time.
                if (f.recordingIndicator.isRecording) {
                    f.stopRecording();
                    f.viewModel.endSession(LocalDateTime.now());
                } else {
                    f.setRecordingStyle();
                    f.getBinding().recordingTimer.setVisibility(View.VISIBLE);
                    f.recordingIndicator.setActive(true);
                    // The chronometer base is set to elapsedRealtime just before start, so the
                    // timer counts from zero.
                    f.getBinding().recordingTimer.setBase(SystemClock.elapsedRealtime());
                    f.getBinding().recordingTimer.start();
                    MeasurementsViewModel viewModel = f.viewModel;
                    LocalDateTime time = LocalDateTime.now();
                    // The session device falls back to the connected one, then to the shared current device
                    if (viewModel.device == null
                            && (viewModel.device = (DeviceInfo2) viewModel.connectionLiveData.getValue()) == null
                            && (viewModel.device = SharedStateHolder.getInstance().peekNext()) == null) {
                        // When no device is found, no session state changes: the session stream
                        // gets true, which stops the recording display started above, then false.
                        androidx.lifecycle.MutableLiveData noDeviceEvent = viewModel.sessionLiveData;
                        noDeviceEvent.setValue(Boolean.TRUE);
                        noDeviceEvent.setValue(Boolean.FALSE);
                    } else {
                        DeviceConnection device = viewModel.device;
                        device.sessionRecording = true;
                        viewModel.sessionActive = true;
                        viewModel.lastSeen = time;
                        // When the device's KeepConnected setting is on, keepConnectedTask is
                        // pointed at this device and run on a new thread each time a session
                        // starts.
                        if (device.settings.getBoolean("KeepConnected")) {
                            DeviceInfo2 current = viewModel.device;
                            ServiceTask task = viewModel.keepConnectedTask;
                            task.device = current;
                            new Thread(task).start();
                        }
                    }
                    // The log and the EventBus post run in both branches, even when no device was
                    // found, in which case the posted device is null.
                    f.dataRepository.logSimpleEvent("session_started");
                    EventBus.getDefault().post(new RecordingStoppedEvent(f.viewModel.device));
                }
                return;
            }
            default: {
                this.fragment.navController.navigate(new ActionOnlyNavDirections(R.id.action_nav_measurements_to_deviceEdit));
                return;
            }
        }
    }
}
