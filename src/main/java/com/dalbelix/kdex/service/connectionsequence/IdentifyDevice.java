/*
 * Reads a device's identification over GATT and records the version strings it reports.
 * startSequenceTask subscribes to the default EventBus, sets a five-second deadline, and issues
 * reads for the Device Information service and, when present, the beacon command characteristic.
 * updateSequenceTask may then send one Get BLE Version command per attempt. onSoftwareVersionEvent
 * persists firmware, boot and hardware versions, and onIdentReceivedEvent marks the task succeeded
 * and complete. stopSequenceTask drops the subscription.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.ble.GattCommunicator;

import android.content.Context;

import com.bumptech.glide.c_2;

import device.DeviceConnection;
import device.DeviceInfo2;

import gatt.BeaconCommand;

import java.util.UUID;

import logging.AppLog;

import org.greenrobot.eventbus.ThreadMode;

import events.MessageTrigger;
import events.SoftwareVersionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uuids.DeviceInfoUuids;

public class IdentifyDevice extends SequenceTaskBase {

    /**
     * Hides the base class's limit of 5, so doRetry counts against 3.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Reset on each start, so Get BLE Version goes out at most once per attempt.
     */
    private boolean getBleVersionCmdSent;

    //-------------------------------------------------------------------------

    public IdentifyDevice(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // Subscribed events

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onIdentReceivedEvent(final MessageTrigger object) {
        // Events for other devices are ignored, and the task stays incomplete until a matching
        // event arrives.
        if (object.nkDevice.deviceId.equals(getNkDevice().deviceId)) {
            AppLog.logger.log("SequenceTask - onIdentReceivedEvent: All identification received.");
            setTaskSucceeded(true);
            setTaskIsComplete(true);
            c_2.b();
        }
    }

    /**
     * Stores a reported version by type: 0 is firmware, 2 is boot and 4 is hardware, and other
     * types are dropped. Each store persists the device at once and does not complete the task.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSoftwareVersionEvent(final SoftwareVersionEvent event) {
        if (getNkDevice().deviceId.equals(event.nkDevice.deviceId)) {
            String version = event.version;
            switch (event.versionType) {
                case 0: {
                    DeviceConnection nkDevice = getNkDevice();
                    nkDevice.recordHolder.getRecord().firmwareVersion = version;
                    nkDevice.persist();
                    break;
                }
                case 2: {
                    DeviceConnection nkDevice = getNkDevice();
                    nkDevice.recordHolder.getRecord().bootVersion = version;
                    nkDevice.persist();
                    break;
                }
                case 4: {
                    DeviceConnection nkDevice = getNkDevice();
                    nkDevice.recordHolder.getRecord().hardwareVersion = version;
                    nkDevice.persist();
                    break;
                }
            }
        }
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void startSequenceTask() {
        // Each call counts as one attempt and restarts the deadline; for example, a start at T ms
        // sets end to T + 5000.
        AppLog.logger.log("startSequenceTask: %s", this.getClass().getSimpleName());
        attempts += 1;
        start = System.currentTimeMillis();
        end = start + (5 * 1000); // TIMEOUT = 5 seconds
        // EventBus rejects a second registration of the same subscriber, so a retried start keeps
        // the existing subscription.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        getBleVersionCmdSent = false;

        DeviceConnection nkDevice = getNkDevice();
        boolean supportsDeviceInfo = nkDevice.hasDeviceInfoService;
        GattCommunicator gattCommunicator = nkDevice.gattCommunicator;

        if (supportsDeviceInfo) {
            if (supportsDeviceInfo) {
                UUID uuid = DeviceInfoUuids.serviceUuid;
                gattCommunicator.readCharacteristic(uuid, DeviceInfoUuids.modelUuid);
                gattCommunicator.readCharacteristic(uuid, DeviceInfoUuids.serialUuid);
                gattCommunicator.readCharacteristic(uuid, DeviceInfoUuids.firmwareUuid);
                gattCommunicator.readCharacteristic(uuid, DeviceInfoUuids.hardwareUuid);
                gattCommunicator.readCharacteristic(uuid, DeviceInfoUuids.softwareUuid);
            } else {
                AppLog.logger.warn("This device does NOT support DeviceInfo Service");
            }
        }

        // Read whether or not Device Information is supported; a device with a beacon command also
        // skips the BLE version request in updateSequenceTask.
        if (nkDevice.hasBeaconCommand) {
            BeaconCommand beaconCommand = nkDevice.profile.beaconCommand;
            gattCommunicator.readCharacteristic((UUID) beaconCommand.serviceUuid,
                    (UUID) beaconCommand.characteristicUuid);
        }
    }

    @Override
    public void updateSequenceTask() {
        // Only devices without a beacon command that report supportsBleVersion get the request,
        // and only once until the next start clears the flag.
        if (!getBleVersionCmdSent) {
            if (!getNkDevice().hasBeaconCommand) {
                if (getNkDevice().supportsBleVersion) {
                    AppLog.logger.log("Sending Get BLE Version.");
                    getNkDevice().commandSender.sendGetExtDeviceBleVersion();
                    getBleVersionCmdSent = true;
                }
            }
        }
    }

    /**
     * attempts is raised in startSequenceTask: after the first or second start a retry is allowed,
     * and after the third (attempts 3) it is not.
     */
    @Override
    public boolean doRetry() {
        return attempts < MAX_RETRIES;
    }

    /**
     * end stays 0 until startSequenceTask runs, so a task that was never started never reports a
     * timeout.
     */
    @Override
    public boolean isTimedOut() {
        return end > 0 && System.currentTimeMillis() > end;
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: ");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean sequenceTaskIsComplete() {
        return super.isTaskIsComplete();
    }

    @Override
    public boolean sequenceTaskSuccess() {
        return super.isTaskSucceeded();
    }
}
