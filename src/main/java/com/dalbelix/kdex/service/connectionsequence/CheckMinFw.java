/*
 * Records the device's precomputed aboveMinFw flag as the task result and finishes within the one
 * call to startSequenceTask. When the device is below the minimum, it also posts a
 * FirmwareUpdateRequiredEvent with firmware set and the minimum version from the app settings.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import device.DeviceInfo2;

import logging.AppLog;

public class CheckMinFw extends SequenceTaskBase {
	public CheckMinFw(Context context, DeviceInfo2 deviceInformation, String taskName)
	{
		super(context, deviceInformation, taskName);
	}

	@Override
	public void startSequenceTask() {
		AppLog.logger.log("startSequenceTask: ");
		AppLog.logger.log("startSequenceTask: IsAboveMinFw? %s", getNkDevice().aboveMinFw ? "true":"false");
		// In the default sequence this task has stopOnFail set, so a false result here ends the
		// connection sequence.
		setTaskSucceeded( getNkDevice().aboveMinFw);
		if (!getNkDevice().aboveMinFw) {
			// The screens showing the device warn that its firmware is too old (onFwUpdateRequiredEvent).
			events.FirmwareUpdateRequiredEvent required = new events.FirmwareUpdateRequiredEvent();
			required.device = getNkDevice();
			required.firmware = true;
			required.version = getNkDevice().appSettings.getDeviceInfo().getMinDeviceFw();
			org.greenrobot.eventbus.EventBus.getDefault().post(required);
		}
		setTaskIsComplete(true);
	}

	@Override
	public void stopSequenceTask() {
		AppLog.logger.log("stopSequenceTask: ");
	}

	@Override
	public void updateSequenceTask() {
		AppLog.logger.log("updateSequenceTask: %s", "CheckMinFw");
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
