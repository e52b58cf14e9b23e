/*
 * Schedules a TaskDispatcher for the device on the device's scheduler, first after five seconds
 * and then repeatedly, and reports success at once. stopSequenceTask cancels nothing, so the
 * schedule keeps running after the task ends.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.camera.TaskDispatcher;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import java.util.concurrent.TimeUnit;

import logging.AppLog;

public class EnableSignalStrengthPolling extends SequenceTaskBase {
	public EnableSignalStrengthPolling(Context context, DeviceInfo2 deviceInformation, String taskName) {
		super(context, deviceInformation, taskName);
	}

	@Override
	public void startSequenceTask() {
		AppLog.logger.log("StartSequenceTask: %s", "EnableSignalStrengthPolling");

		final DeviceConnection dev = getNkDevice();
		final Runnable task = new TaskDispatcher(dev, 10);
		// scheduleWithFixedDelay measures each five-second gap from the end of one run to the
		// start of the next, so runs never overlap.
		dev.scheduler.scheduleWithFixedDelay(task, 5, 5, TimeUnit.SECONDS);
		setTaskSucceeded(true);
		setTaskIsComplete(true);
	}

	@Override
	public void updateSequenceTask() {
	}

	@Override
	public void stopSequenceTask() {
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
