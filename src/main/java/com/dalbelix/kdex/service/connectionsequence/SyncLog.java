/*
 * Runs a LogSyncTask on its own thread when the device's stored record reports auto-sync on, and
 * completes when that job posts a matching MeasurementLogger event. autoSyncIsOn opens a
 * DeviceRepository, reads the flag through the record's isCharging(), and closes the repository.
 * Without auto-sync, the task completes at once as a success.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import com.dalbelix.kdex.service.LogSyncTask;

import device.DeviceInfo2;

import logging.AppLog;

import events.MeasurementLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import repository.DeviceRepository;

public class SyncLog extends SequenceTaskBase {

    //-------------------------------------------------------------------------

    private DeviceRepository deviceRepository;

    public SyncLog(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // Logging config and log event

    @SuppressWarnings("unused")
    @Subscribe
    public void onTaskComplete(MeasurementLogger object) {
        // Runs on the posting thread, the EventBus default. Both the device id and the LogSyncTask
        // class name must match, ignoring case, and the event's own succeeded value becomes the
        // task result.
        String className = LogSyncTask.class.getSimpleName();
        if (object.deviceId.equalsIgnoreCase(getNkDevice().deviceId)
                && object.className.equalsIgnoreCase(className)) {
            super.setTaskIsComplete(true);
            super.setTaskSucceeded(object.succeeded);
        }
    }

    //-------------------------------------------------------------------------

    private boolean autoSyncIsOn() {
        deviceRepository = new DeviceRepository();
        deviceRepository.open();
        String deviceId = getNkDevice().deviceId;
        boolean autoSyncOn = deviceRepository.deviceDao.findDevice(deviceId).isCharging();
        deviceRepository.close();
        return autoSyncOn;
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void updateSequenceTask() {
    }

    @Override
    public boolean sequenceTaskIsComplete() {
        return super.isTaskIsComplete();
    }

    @Override
    public boolean sequenceTaskSuccess() {
        return super.isTaskSucceeded();
    }

    @Override
    public void startSequenceTask() {
        // Cleared first, so a restarted task reads as incomplete until the new run reports back.
        super.setTaskIsComplete(false);
        if (autoSyncIsOn()) {
            AppLog.logger.log("startSequenceTask: Starting LogSyncService");
            // Registration comes before the thread starts, so a completion event posted quickly by
            // the job cannot be missed.
            EventBus.getDefault().register(this);
            LogSyncTask logSyncTask = new LogSyncTask(getContext(), getNkDevice().deviceId);
            new Thread(logSyncTask).start();
        }
        else {
            AppLog.logger.log("startSequenceTask: Auto-sync is not on.");
            super.setTaskSucceeded(true);
            super.setTaskIsComplete(true);
        }
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: LogSync");
        EventBus.getDefault().unregister(this);
    }
}
