/*
 * Issues reads for each descriptor entry in the device profile and completes when a DeviceHolder
 * event for this device arrives. A profile with no descriptor entries finishes at once as a
 * success and drops its EventBus subscription immediately. updateSequenceTask only logs.
 */
package com.dalbelix.kdex.service.connectionsequence;

import profile.DescriptorEntry;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import java.util.AbstractCollection;
import java.util.UUID;

import logging.AppLog;

import org.greenrobot.eventbus.ThreadMode;

import events.DeviceHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReadBleSettings extends SequenceTaskBase {

    public ReadBleSettings(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // Subscribed events

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSettingsReadEvent(DeviceHolder object) {
        // Compares the event's address with the device id; a single event completes the task,
        // however many reads were issued.
        if (object.address.equals(getNkDevice().deviceId)) {
            AppLog.logger.log("onSettingsReadEvent: SequenceTask - Settings received.");

            setTaskSucceeded(true);
            setTaskIsComplete(true);
        }

    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides


    @Override
    public void updateSequenceTask() {
        AppLog.logger.log("updateSequenceTask: %s", "ReadBleSettings");
        return;
    }

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: ");
        EventBus.getDefault().register(this);

        DeviceConnection nkDevice = getNkDevice();

        // Without descriptor entries there is nothing to read
        AbstractCollection<DescriptorEntry> descriptorEntries = nkDevice.profile.descriptors;
        boolean skip = descriptorEntries == null || descriptorEntries.isEmpty();
        if (skip) {
            setTaskSucceeded(true);
            setTaskIsComplete(true);
            // The task is already done here, so the subscription taken at the top of this method
            // is released at once.
            stopSequenceTask();
        }
        else {
            // One read per entry, in list order, with each entry's service and characteristic ids
            // cast to UUID.
            for (DescriptorEntry entry : nkDevice.profile.descriptors) {
                UUID serviceUuid = (UUID) entry.serviceUuid;
                UUID characteristicUuid = (UUID) entry.characteristicUuid;
                nkDevice.gattCommunicator.readCharacteristic(serviceUuid, characteristicUuid);
            }
        }
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: ");
        EventBus.getDefault().unregister(this);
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
