/*
 * Checks whether newer firmware is available for the connected device as one step of the
 * connection sequence. startSequenceTask picks a host and info file from the device's model name
 * and passes them to a DeviceSyncTask, which reports back through this class as its
 * FwUpdateCheckListener. The device's file suffix, hardware revision, firmware version and BLE
 * version go along with them. The finished callback marks the task successful and posts an
 * FwUpdateEvent with both availability flags; the failed callback marks it failed. Both callbacks
 * set the complete flag, which the sequence manager polls.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.firmware.update.DeviceSyncTask;
import app.firmware.update.FwUpdateCheck;
import app.firmware.update.FwUpdateCheckListener;

import android.content.Context;

import device.DeviceInfo2;

import events.FwUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import logging.AppLog;

public class CheckFwUpdate extends SequenceTaskBase implements FwUpdateCheckListener {
    public CheckFwUpdate(Context context, DeviceInfo2 nkDevice, String taskName) {
        super(context, nkDevice, taskName);
    }

    @Override
    public void fwUpdateCheckFailed(FwUpdateCheck fwCheck) {
        // A failed check still completes the task so the manager can move on; a false result only
        // ends the sequence if this task's list entry has stopOnFail set.
        setTaskSucceeded(false);
        setTaskIsComplete(true);
    }

    @Override
    public void fwUpdateCheckFinished(FwUpdateCheck fwCheck) {
        setTaskSucceeded(true);
        setTaskIsComplete(true);

        // Copies both flags from the check object, so subscribers learn separately whether a
        // firmware update and a BLE update exist, tied to this device.
        FwUpdateEvent fwUpdateEvent = new FwUpdateEvent();
        fwUpdateEvent.device = getNkDevice();
        fwUpdateEvent.bleUpdateAvailable = fwCheck.bleUpdateAvailable;
        fwUpdateEvent.fwUpdateAvailable = fwCheck.fwUpdateAvailable;
        EventBus.getDefault().post(fwUpdateEvent);
    }

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask:");
        String host = "";
        String firmwareInfoUrl = "";
        // The model name selects fixed locations for the three listed models; any other name falls
        // through to the default branch, which reads both values from a FirmwareRepository.
        switch (getNkDevice().deviceConfig.getFirmwareInfo().getModelName()) {
            case "KBASIC":
                host = "https://updates.example/FIRMWARE/355062_KBASIC_FW";
                firmwareInfoUrl = "355062.json";
                break;
            case "K5XXX":
                host = "https://updates.example/FIRMWARE/355029_K5XXX_FW_2";
                firmwareInfoUrl = "355029.json";
                break;
            case "DROP":
                host = "https://updates.example/FIRMWARE/355030_DROP_FW";
                firmwareInfoUrl = "355030.json";
                break;
            default:
                // Other models: the firmware list of the settings server's firmware folder.
                firmware.FirmwareRepository files = new firmware.FirmwareRepository(getContext());
                host = files.deviceAddress;
                firmwareInfoUrl = files.productModel;
        }

        // The six strings are positional: host, info file name, then the device's suffix, hardware
        // revision, firmware version and BLE version; the result arrives through the listener
        // callbacks rather than a return value.
        new DeviceSyncTask(this, this.getContext())
            .execute(
                    host,
                    firmwareInfoUrl,
                    getNkDevice().deviceConfig.getFirmwareInfo().getFileSuffix(),
                    getNkDevice().deviceConfig.getFirmwareInfo().hwRevision,
                    getNkDevice().deviceConfig.getFirmwareInfo().fwVersion,
                    getNkDevice().deviceConfig.getFirmwareInfo().bleVersion);
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask:");
    }

    @Override
    public void updateSequenceTask() {
        AppLog.logger.log("updateSequenceTask: %s", "CheckFwUpdate");
    }

    @Override
    public boolean sequenceTaskIsComplete() {
        return isTaskIsComplete();
    }

    @Override
    public boolean sequenceTaskSuccess() {
        return isTaskSucceeded();
    }
}
