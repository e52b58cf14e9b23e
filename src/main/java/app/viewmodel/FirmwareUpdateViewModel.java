package app.viewmodel;

import app.analytics.AnalyticsTracker;

import android.app.Application;
import android.os.Bundle;

import app.firmware.update.FwUpdateCheck;
import app.firmware.update.FwUpdateCheckListener;

import com.dalbelix.kdex.R;

import device.DeviceInfo2;

import events.ConnectionEvent;
import events.DeviceActionEvent;
import events.ProgressStatusEvent;
import events.UpdateProgressEvent;

import firmware.FirmwareRepository;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View model for firmware updates.
 */
/*
 * The download and file-read callbacks (FwDownloadTask's onFwDownloadSuccess/Failed and
 * fwFileReadFinished) were inlined into FwDownloadTask, which sets the fields below directly.
 */
public final class FirmwareUpdateViewModel extends androidx.lifecycle.a_2 implements FwUpdateCheckListener {

    /** Live data values. */
    public androidx.lifecycle.D_2 statusLiveData, progressLiveData, progressValueLiveData, resultLiveData,
            completeLiveData;

    public DeviceInfo2 deviceRepository;
    public FirmwareRepository firmwareRepository;

    /**
     * connected: an update is running (set when it starts, cleared when it ends); busy: the update
     * files ask for the Bluetooth profile to be updated first; mainFirmwareUpdate: the file being
     * sent is the main firmware (through the bootloader) rather than the Bluetooth firmware.
     */
    public boolean connected, busy, mainFirmwareUpdate;

    /** Data about firmware and firmware updates. */
    public boolean checkSucceeded;
    public boolean firmwareFound;
    public boolean firmwareUpdateAvailable;
    public String firmwareVersion;
    public FwUpdateCheck firmwareUpdateInfo;

    /** Whether the firmware update succeeded. */
    public boolean updateSucceeded;

    public FirmwareUpdateViewModel(Application application) {
        super(application);
        statusLiveData = new androidx.lifecycle.D_2();
        progressLiveData = new androidx.lifecycle.D_2();
        progressValueLiveData = new androidx.lifecycle.D_2(0);
        resultLiveData = new androidx.lifecycle.D_2();
        completeLiveData = new androidx.lifecycle.D_2();
        firmwareRepository = new FirmwareRepository(application);
        // Matches the unregister in onCleared: the update's progress and disconnects come over the
        // bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCleared() {
        EventBus.getDefault().unregister(this);
    }

    /* Firmware update check callback. */

    @Override
    public final void fwUpdateCheckFailed(FwUpdateCheck updateStatus) {
        // The check result is kept even on failure, so it can be inspected afterwards.
        firmwareUpdateInfo = updateStatus;

        timber.log.Timber.d("fwUpdateCheckFinished: Firmware update check failed.", new Object[0]);

        checkSucceeded = false;
        // A failed check always posts FALSE, whatever the update status holds.
        resultLiveData.j(Boolean.FALSE);

        AnalyticsTracker.getInstance(a()).logFirmwareUpdateFailed(
                deviceRepository.hardware.getDescription().toString(),
                "Reason: Firmware update check failed", mainFirmwareUpdate);
    }

    @Override
    public final void fwUpdateCheckFinished(FwUpdateCheck updateStatus) {
        /* Log status. */
        timber.log.Timber.d("fwUpdateCheckFinished: Firmware update check finished.", new Object[0]);

        /* Assign relevant data. */
        firmwareUpdateInfo = updateStatus;
        checkSucceeded = true;
        firmwareFound = updateStatus.fwUpdateAvailable;
        firmwareUpdateAvailable = updateStatus.bleUpdateAvailable;
        firmwareVersion = updateStatus.fwFileName;

        // Clears any earlier status text once a check has finished.
        statusLiveData.j("");

        // TRUE when either firmware was found or an update is available; FALSE only when both are
        // false.
        resultLiveData.j(firmwareFound || firmwareUpdateAvailable);
    }

    /* Device update callback. */

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent event) {
        // Only a disconnect during an update is handled.
        if(connected && !event.connected) {
            // A non-main update whose progress reached 100 or more counts as complete even though
            // the device dropped. A main firmware update always takes the other branch, whatever
            // its progress.
            if(!mainFirmwareUpdate && ((Integer) progressValueLiveData.d()).intValue() >= 100) {
                // The transfer had completed before the device disconnected.
                statusLiveData.j(a().getString(R.string.fw_updt_popup_complete_success));
                updateSucceeded = true;
            } else {
                int textId = mainFirmwareUpdate ? R.string.fw_updt_popup_cancel_delay
                        : R.string.fw_updt_popup_complete_error_disconnected;
                statusLiveData.j(a().getString(textId));
                updateSucceeded = false;

                // Report error.
                String reason = "Reason: Device disconnected. Progress: " + progressValueLiveData.d();
                AnalyticsTracker.getInstance(a()).logFirmwareUpdateFailed(
                        deviceRepository.hardware.getDescription().toString(), reason, mainFirmwareUpdate);
            }

            // Set on both branches, so every handled disconnect ends the update flow.
            completeLiveData.j(Boolean.TRUE);
            // Cleared so that further disconnect events are ignored until connected is set again.
            connected = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProgressStatusEvent(ProgressStatusEvent event) {
        // Only handle events for this device.
        String tag1 = event.deviceId;
        // Events with a null device id or another device's id are ignored.
        if(tag1 != null && tag1.equals(deviceRepository.deviceId)) {
            int progress = event.progress;
            // Built for every matching event, finished or not, and tagged with whether this is a
            // main firmware update.
            UpdateProgressEvent progressEvent = new UpdateProgressEvent();
            progressEvent.progress = progress;
            progressEvent.upgrade = event.finished;
            progressEvent.failed = event.finished && !event.success;
            progressEvent.primary = mainFirmwareUpdate;
            EventBus.getDefault().post(progressEvent);

            // If we finished transferring then show either error or success.
            if(event.finished) {
                EventBus.getDefault().post(new DeviceActionEvent(deviceRepository, 16));

                if(event.success) {
                    // Progress is only written here on success; on failure the last in-progress
                    // value stays in place.
                    progressValueLiveData.j(progress);
                    int textId = mainFirmwareUpdate ? R.string.fw_updt_status_complete_delay
                            : R.string.fw_updt_popup_complete_success;
                    statusLiveData.j(a().getString(textId));

                    // Note when success completes in analytics.
                    AnalyticsTracker analytics = AnalyticsTracker.getInstance(a());
                    String deviceName = deviceRepository.hardware.getDescription().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("param_device_info", deviceName);
                    // The event bundle records the update type as main_fw_update or ble_fw_update.
                    bundle.putString("fw_type", mainFirmwareUpdate ? "main_fw_update" : "ble_fw_update");
                    analytics.analytics.logEvent("fw_update_complete_success", bundle);
                } else {
                    int textId = mainFirmwareUpdate ? R.string.fw_updt_status_cancel_delay
                            : R.string.fw_updt_popup_complete_error_disconnected;
                    statusLiveData.j(a().getString(textId));

                    // Report unknown error.
                    String reason = "Reason: Unknown. Progress: " + progress;
                    AnalyticsTracker.getInstance(a()).logFirmwareUpdateFailed(
                            deviceRepository.hardware.getDescription().toString(), reason, mainFirmwareUpdate);
                }

                // Must stay in step with the status text chosen above.
                updateSucceeded = event.success;
                completeLiveData.j(Boolean.TRUE);
                // Cleared so a disconnect arriving after the transfer finished is not reported as
                // a failure.
                connected = false;

            } else {
                progressValueLiveData.j(progress);
            }
        }
    }
}
