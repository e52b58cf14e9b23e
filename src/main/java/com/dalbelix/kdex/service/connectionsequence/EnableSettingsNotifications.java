/*
 * Enables notifications on the characteristic named by each of the device's descriptor entries in
 * one pass inside startSequenceTask, then marks itself successful and complete in the same call,
 * whatever each enable call returns.
 */
package com.dalbelix.kdex.service.connectionsequence;

import characteristics.DescriptorEntry;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import logging.AppLog;

public class EnableSettingsNotifications extends SequenceTaskBase {
	public EnableSettingsNotifications(Context context, DeviceInfo2 nkDevice, String taskName) {
		super(context, nkDevice, taskName);
	}

	@Override
	public void startSequenceTask() {
		AppLog.logger.log("StartSequenceTask");
		final DeviceConnection nkDev = getNkDevice();
		// An empty descriptor list still completes the task successfully.
		for ( DescriptorEntry de : nkDev.characteristics.descriptors) {
			nkDev.gattCommunicator.enableNotifications(
					nkDev.gattCommunicator.findCharacteristic(de.serviceUuid, de.characteristicUuid),
					0
			);
		}
		setTaskSucceeded(true);
		setTaskIsComplete(true);
	}

	@Override
	public void updateSequenceTask() {
	}

	@Override
	public void stopSequenceTask() {}

	@Override
	public boolean sequenceTaskIsComplete() {
		return isTaskIsComplete();
	}

	@Override
	public boolean sequenceTaskSuccess() {
		return isTaskSucceeded();
	}
}
