/*
 * Requests diagnostics and device status from a station over its socket and schedules a follow-up
 * task 15 seconds later on a background handler thread. While registered on the default EventBus,
 * it turns each diagnostics event into display strings, built into a SignalSummary and a
 * DiagnosticsDetails, and passes device-status strings through unchanged. onCleared undoes the
 * constructor's setup by dropping pending tasks, stopping the thread and unregistering from the
 * bus.
 */
package diagnostics;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;
import com.dalbelix.kdex.R;

import device.DeviceInfo2;

import events.DeviceStatusEvent;
import events.LogWarner;

import logging.AppLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.tasks.TaskRunnable;

/**
 * A view model supporting viewing of diagnostics.
 */
public final class DiagnosticsViewModel extends AndroidViewModel {

    /**
     * These three receive, in turn, a SignalSummary, the raw status String and a
     * DiagnosticsDetails from the event handlers below.
     */
    public final D_2 summaryData = new D_2();
    public final D_2 deviceStatusData = new D_2();
    public final D_2 detailsData = new D_2();
    public final HandlerThread handlerThread = new HandlerThread("Diagnostics-handlerThread");
    /**
     * Not final because onCleared sets it to null, and requestDiagnostics checks for that before
     * scheduling.
     */
    public Handler handler;
    public final String yesText;
    public final String noText;
    public final DeviceInfo2 station;

    /**
     * Initialize the view model.
     *
     * @param application  The {@link Application} in which this view model runs.
     * @param station      The station to request diagnostics from.
     */
    public DiagnosticsViewModel(
        Application application,
        DeviceInfo2 station
    ) {
        super(application);
        // The thread has to be running before getLooper is called, otherwise getLooper returns
        // null and there is no looper for the Handler.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Registration happens before the first request is sent, so events raised by the replies
        // already have this subscriber.
        EventBus.getDefault().register(this);
        this.station = station;
        requestDiagnostics();
        yesText = getApplication().getString(R.string.diag_yes);
        noText  = getApplication().getString(R.string.diag_no);
    }

    /**
     * Request diagnostic data and device status from the station.
     */
    public void requestDiagnostics() {
        AppLog.logger.log("Sending get Diagnostics");
        station.socket.sendGetDiagnosticData();
        station.socket.sendGetDeviceStatus();
        Handler handler = this.handler;
        // The handler is gone once the view model is cleared
        if (handler != null) {
            // Schedules a TaskRunnable built with this view model and 9, to run on the background
            // thread 15000 ms after this call.
            handler.postDelayed(new TaskRunnable(this, 9), 15000L);
        }
    }

    @Override
    public void onCleared() {
        // Removing every callback first drops the pending 15-second task; nulling the handler then
        // stops requestDiagnostics from scheduling another.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // quitSafely still runs messages that are already due but discards those scheduled for
        // later.
        handlerThread.quitSafely();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handle the WebSocket DiagnosticsData event.
     *
     * @param event     The message that indicates diagnostics data received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWsDiagnosticsEvent(LogWarner event) {
        AppLog.logger.log("Diagnostics data received");
        Context context = getApplication();
        SignalSummary summary = new SignalSummary();

        // Set the voltages
        summary.voltagePrimary = String.format("%s %.2f",
                context.getString(R.string.diag_voltage_primary_label), event.primaryVoltage);
        // %.2f rounds in the default locale, so a reading of 12.346 shows as the label followed by
        // 12.35.
        summary.voltageSecondary = String.format("%s %.2f",
                context.getString(R.string.diag_voltage_secondary_label), event.secondaryVoltage);

        // Signal levels
        summary.signalLevelPrimary =
                context.getString(R.string.diag_signal_primary_label) + " " + getSignalLevel(context, event.primarySignal);
        // The secondary reading is graded on its own narrower scale, so -12 is excellent on the
        // primary line but good on this one.
        summary.signalLevelSecondary =
                context.getString(R.string.diag_signal_secondary_label) + " " + getSecondarySignalLevel(context, event.secondarySignal);
        // It is built on every event, but the observer shows it only for stations with the
        // WifiParameters capability.
        summary.rssiText = String.format("RSSI: %d dB", event.rssi);

        // Device state
        int index = event.state;
        // An out-of-range state code falls back to no_value: with a four-entry array, codes 0 to 3
        // pick a name, while -1 or 4 show no_value.
        String[] states = getApplication().getResources()
                .getStringArray(R.array.diagnostics_states);
        String statusText =
                index >= 0 && index < states.length
                        ? states[index]
                        : getApplication().getString(R.string.no_value);
        summary.statusText =
                context.getString(R.string.diag_status_label) + " " + statusText;

        // Formatted but not shown
        String timeoutLine = String.format("%s %d",
                context.getString(R.string.diag_timeout_label), event.timeout);

        // Post the summary
        summaryData.j(summary);

        // Then the details
        DiagnosticsDetails details = new DiagnosticsDetails();
        // Each boolean flag picks yesText or noText and fills its field's format string; these
        // sixteen fields match the sixteen lines the observer's details branch sets.
        details.bluetoothSupported = String.format(context.getString(R.string.diag_bluetooth_format), event.bluetoothSupported ? yesText : noText);
        details.awsSupported = String.format(context.getString(R.string.diag_cloud_format), event.awsSupported ? yesText : noText);
        details.cameraSupported = String.format(context.getString(R.string.diag_camera_format), event.cameraSupported ? yesText : noText);
        details.hardwareVersionCheckSupported = String.format(context.getString(R.string.diag_hardware_check_format), event.hardwareVersionCheckSupported ? yesText : noText);
        details.cameraPreviewSupported = String.format(context.getString(R.string.diag_camera_preview_format), event.cameraPreviewSupported ? yesText : noText);
        details.newCameraApiSupported = String.format(context.getString(R.string.diag_new_camera_api_format), event.newCameraApiSupported ? yesText : noText);
        details.batterySupported = String.format(context.getString(R.string.diag_battery_format), event.batterySupported ? yesText : noText);
        details.settingNotNeeded = String.format(context.getString(R.string.diag_setting_not_needed_format), event.settingNotNeeded ? yesText : noText);
        details.secondaryBatterySupported = String.format(context.getString(R.string.diag_secondary_battery_format), event.secondaryBatterySupported ? yesText : noText);
        details.localPortOpen = String.format(context.getString(R.string.diag_local_port_format), event.localPortOpen ? yesText : noText);
        details.remotePortOpen = String.format(context.getString(R.string.diag_remote_port_format), event.remotePortOpen ? yesText : noText);
        details.heartbeatStatus = String.format(context.getString(R.string.diag_heartbeat_format), event.heartbeatStatus ? yesText : noText);
        details.hiddenFeatureStatus = String.format(context.getString(R.string.diag_hidden_feature_format), event.hiddenFeatureStatus ? yesText : noText);
        details.thermalControlSupported = String.format(context.getString(R.string.diag_thermal_control_format), event.thermalControlSupported ? yesText : noText);
        details.settingNeeded = String.format(context.getString(R.string.diag_setting_needed_format), event.settingNeeded ? yesText : noText);
        details.blockingVideoWriteSupported = String.format(context.getString(R.string.diag_video_write_format), event.blockingVideoWriteSupported ? yesText : noText);

        // Post them
        detailsData.j(details);
    }

    /**
     * Handle the WebSocket DeviceStatus event.
     *
     * @param event     The message that indicates device status received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceStatusEvent(DeviceStatusEvent event) {
        deviceStatusData.j(event.status);
    }

    /**
     * Grades a primary reading: above 0 or below -200 gives signal_none, -80 to 0 excellent, down
     * to -90 good, down to -100 weak, down to -200 poor. For example, -85 fails the excellent test
     * and lands in good. NaN fails every comparison and also gives signal_none.
     */
    private static String getSignalLevel(Context context, double value) {
        if (value > 0)
            return context.getString(R.string.signal_none);
        else if (value >= -80 && value <= 0)
            return String.format(context.getString(R.string.signal_excellent_format), value);
        else if (value >= -90)
            return String.format(context.getString(R.string.signal_good_format), value);
        else if (value >= -100)
            return String.format(context.getString(R.string.signal_weak_format), value);
        else if (value >= -200)
            return String.format(context.getString(R.string.signal_poor_format), value);
        else
            return context.getString(R.string.signal_none);
    }

    /**
     * Same shape on a tighter scale: -10 to 0 excellent, down to -15 good, down to -20 weak, down
     * to -30 poor, and anything positive or lower gives signal_none. For example, -25 lands in
     * poor and -31 in none.
     */
    private static String getSecondarySignalLevel(Context context, double value) {
        if (value > 0)
            return context.getString(R.string.signal_none);
        else if (value >= -10 && value <= 0)
            return String.format(context.getString(R.string.signal_excellent_format), value);
        else if (value >= -15)
            return String.format(context.getString(R.string.signal_good_format), value);
        else if (value >= -20)
            return String.format(context.getString(R.string.signal_weak_format), value);
        else if (value >= -30)
            return String.format(context.getString(R.string.signal_poor_format), value);
        else
            return context.getString(R.string.signal_none);
    }
}
