/*
 * Reads the battery level characteristic and stores a valid reading on the device's Realm record.
 * startSequenceTask subscribes to the default EventBus and issues the read; a device without a
 * battery service completes at once as a success. onBatteryLevelEvent finishes the task when this
 * device's level arrives, saving it through updateDeviceDb first if the event is valid. Retry and
 * timeout checks come from SequenceTaskBase, and both return false.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.ble.GattCommunicator;
import app.data.realm.DeviceRepository;
import app.model.realm.DeviceRecord;
import app.viewmodel.DelegatingCallback;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import io.realm.BaseRealm;
import io.realm.Realm;

import java.util.UUID;

import logging.AppLog;

import org.greenrobot.eventbus.ThreadMode;

import events.BatteryLevelEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uuids.ClientConfigDescriptor;

public class ReadBatteryLevel extends SequenceTaskBase {

    public ReadBatteryLevel(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------

    private void updateDeviceDb(String deviceId, int level) {
        // Opens its own Realm instance for the repository and closes it before returning; when no
        // record matches the id, the level is discarded.
        DeviceRepository deviceDao = new DeviceRepository();
        deviceDao.realm = (io.realm.N_2) Realm.getDefaultInstance();

        DeviceRecord deviceRecord = deviceDao.findDevice(deviceId);
        if (deviceRecord != null) {
            deviceDao.realm.S(new DelegatingCallback(level, 1, deviceRecord));
        }

        BaseRealm realm = deviceDao.realm;
        if (realm != null) {
            realm.close();
        }
    }

    //-------------------------------------------------------------------------
    // Subscribed events

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryLevelEvent(BatteryLevelEvent event) {
        // An invalid reading still ends the task as a success; it is only left unstored.
        if (event.device.deviceId.equals(getNkDevice().deviceId)) {
            if (event.valid) {
                int level = event.level;
                AppLog.logger.log("SequenceTask - onBatteryLevelEvent: Received battery level: %d", level);
                updateDeviceDb(event.device.deviceId, level);
            }
            setTaskSucceeded(true);
            setTaskIsComplete(true);
        }
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: %s", "ReadBatteryLevel");
        // Registers without checking, so stopSequenceTask has to run before this object is started
        // again.
        EventBus.getDefault().register(this);
        if (getNkDevice().hasBatteryService) {
            DeviceConnection nkDevice = getNkDevice();
            UUID serviceUuid = ClientConfigDescriptor.serviceUuid;
            UUID characteristicUuid = ClientConfigDescriptor.characteristicUuid;
            GattCommunicator gattCommunicator = nkDevice.gattCommunicator;

            gattCommunicator.readCharacteristic(serviceUuid, characteristicUuid);
        } else {
            // The subscription taken above stays in place on this path until stopSequenceTask.
            AppLog.logger.log("This device [%s] does NOT support Battery Service", getNkDevice().name);
            setTaskSucceeded(true);
            setTaskIsComplete(true);
        }
    }

    @Override
    public void updateSequenceTask() {
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: %s", "ReadBatteryLevel");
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
