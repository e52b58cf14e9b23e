/*
 * Makes sure the device has a DeviceRecord in Realm and then announces it, all within
 * startSequenceTask. The record is looked up by device id: a missing one is created through a
 * DeviceSyncTransaction, and an existing one gets its last sync time refreshed unless the device
 * logs measurement readings. The task then marks itself succeeded and complete, flags the device
 * as inserted and no longer pending, and posts a DeviceAddedEvent carrying the device id.
 */
package com.dalbelix.kdex.service.connectionsequence;

import callbacks.LastSyncDateUpdate;
import app.data.realm.DeviceSyncTransaction;
import app.model.realm.DeviceRecord;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import io.realm.Realm;
import io.realm.RealmQuery;

import logging.AppLog;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import events.DeviceAddedEvent;

import org.greenrobot.eventbus.EventBus;

//-----------------------------------------------------------------------------
// Insert device into DB if it doesn't already exist.
//-----------------------------------------------------------------------------

public class InsertDeviceDb extends SequenceTaskBase {

    public InsertDeviceDb(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void updateSequenceTask() {
    }

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: ");

        // With the LogMeasReadings flag set, lastSeen is left alone and an existing record keeps
        // its stored sync time.
        boolean logMeasurements = getNkDevice().recordHolder.hasFlag("LogMeasReadings");
        if (!logMeasurements) {
            getNkDevice().lastSeen = LocalDateTime.now();
        }

        Realm realm = Realm.getDefaultInstance();
        String deviceId = getNkDevice().deviceId;
        RealmQuery<DeviceRecord> query = realm.where(DeviceRecord.class);
        query.i("deviceId", deviceId);
        DeviceRecord deviceRecord = query.l();
        // Only a missing record is created; an existing record with LogMeasReadings set is left
        // unchanged.
        if (deviceRecord == null) {
            DeviceConnection nkDevice = getNkDevice();
            Context context = getContext();
            boolean logMeasReadings = nkDevice.recordHolder.hasFlag("LogMeasReadings");
            realm.S(new DeviceSyncTransaction(0, nkDevice, context, logMeasReadings));
        } else if (!logMeasurements) {
            if (getNkDevice().lastSeen != null) {
                String deviceId1 = getNkDevice().deviceId;
                // lastSeen was set to local now above and is read as if it were UTC, giving whole
                // epoch seconds; a lastSeen 90 seconds past the epoch yields 90.
                long datetime = getNkDevice().lastSeen.toEpochSecond(ZoneOffset.ofHours(0));
                RealmQuery<DeviceRecord> query1 = realm.where(DeviceRecord.class);
                query1.i("deviceId", deviceId1);
                DeviceRecord deviceRecord1 = query1.l();
                if (deviceRecord1 != null)
                    realm.S(new LastSyncDateUpdate(deviceRecord1, datetime));
            }
        }

        if (realm != null) {
            realm.close();
        }

        // Success is reported even when nothing was written, and the work is synchronous, which is
        // why updateSequenceTask is empty.
        setTaskSucceeded(true);
        setTaskIsComplete(true);
        getNkDevice().dbInserted = true;
        getNkDevice().dbPending = false;
        DeviceAddedEvent event = new DeviceAddedEvent();
        event.deviceId = getNkDevice().deviceId;
        EventBus.getDefault().post(event);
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
