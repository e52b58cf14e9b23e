/*
 * Issues GATT reads for every measurement status, notify entry and plain characteristic in the
 * device profile, in that order, and reports success as soon as they are issued. It waits for no
 * reply and subscribes to no events, so success means the reads were sent, not that any values
 * arrived.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.ble.GattCommunicator;

import profile.CharacteristicEntry;
import profile.CharacteristicNotifyEntry;
import profile.MeasurementStatusOperation;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import java.util.UUID;

import logging.AppLog;

public class ReadMeasurements extends SequenceTaskBase {
    public ReadMeasurements(Context context, DeviceInfo2 nkDevice, String taskId) {
        super(context, nkDevice, taskId);
    }

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: ");

        DeviceConnection nkDevice = getNkDevice();
        GattCommunicator gattCommunicator = nkDevice.gattCommunicator;

        for (MeasurementStatusOperation operation : nkDevice.profile.measurementStatuses) {
            gattCommunicator.readCharacteristic((UUID) operation.serviceUuid,
                    (UUID) operation.characteristicUuid);
        }

        for (CharacteristicNotifyEntry entry : nkDevice.profile.notifyEntries) {
            gattCommunicator.readCharacteristic((UUID) entry.serviceUuid,
                    (UUID) entry.characteristicUuid);
        }

        for (CharacteristicEntry entry : nkDevice.profile.characteristics) {
            gattCommunicator.readCharacteristic((UUID) entry.serviceUuid,
                    (UUID) entry.characteristicUuid);
        }

        // Completion is set inside startSequenceTask, before any update call; each profile list
        // must be non-null, because iterating a null list throws.
        setTaskSucceeded(true);
        setTaskIsComplete(true);
    }

    @Override
    public void updateSequenceTask() {
        AppLog.logger.log("updateSequenceTask: %s", "ReadMeasurements");
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: ");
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
