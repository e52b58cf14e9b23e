/*
 * Marks the device ready and posts a DeviceReadyEvent for it when started, then completes on the
 * next update.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import device.DeviceInfo2;

import logging.AppLog;

import events.DeviceReadyEvent;

import org.greenrobot.eventbus.EventBus;

public class SignalReady extends SequenceTaskBase {

    //-------------------------------------------------------------------------

    public SignalReady(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: ");
        // The flag is set before the event is posted, so DeviceReadyEvent subscribers already see
        // readySignaled as true.
        getNkDevice().readySignaled = true;
        DeviceInfo2 nkDevice = getNkDevice();
        DeviceReadyEvent event = new DeviceReadyEvent();
        event.device = nkDevice;
        EventBus.getDefault().post(event);
    }

    @Override
    public void updateSequenceTask() {
        AppLog.logger.log("updateSequenceTask: %s", "SignalReady");
        // Completion waits for the first update call after start, so the ready event goes out one
        // step before the task reports done.
        setTaskSucceeded(true);
        setTaskIsComplete(true);
    }

    @Override
    public void stopSequenceTask() {
        AppLog.logger.log("stopSequenceTask: ");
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
