/*
 * Enables notifications on the device's mass data characteristic, using the newer or the legacy
 * service and characteristic UUIDs according to the device's newMassDataProtocol flag. The work
 * happens on the first updateSequenceTask call rather than in startSequenceTask, and finishes
 * within that call. On success it marks the device massDataEnabled and posts a MassDataEnableEvent
 * with the serial number.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import uuids.MassDataUuids;
import uuids.LegacyMassDataUuids;

import device.DeviceConnection;
import device.DeviceInfo2;

import java.util.UUID;

import events.MassDataEnableEvent;

import org.greenrobot.eventbus.EventBus;

import logging.AppLog;

public class EnableMassData extends SequenceTaskBase {

	public EnableMassData(Context context, DeviceInfo2 deviceInformation, String taskName)
	{
		super(context, deviceInformation, taskName);
	}

	@Override
	public void startSequenceTask() {
		AppLog.logger.log("startSequenceTask: ");
	}

	@Override
	public void stopSequenceTask() {
		AppLog.logger.log("stopSequenceTask: ");
	}

	@Override
	public void updateSequenceTask() {
		AppLog.logger.log("updateSequenceTask: %s", "EnableMassData");
		final DeviceConnection nkDev = getNkDevice();

		boolean enabled = false;
		// Both branches pass 1 as the second argument, while the other tasks in this package pass
		// 0.
		if(nkDev.newMassDataProtocol){
			final UUID massDataService = MassDataUuids.SERVICE_UUID;
			final UUID txMassDataCharacteristic = MassDataUuids.CHARACTERISTIC_UUID;
			enabled = nkDev.gattCommunicator.enableNotifications(
				nkDev.gattCommunicator.findCharacteristic(
					massDataService, txMassDataCharacteristic
				),
				1
		);}
		else{
			enabled = nkDev.gattCommunicator.enableNotifications(
				nkDev.gattCommunicator.findCharacteristic(
					LegacyMassDataUuids.SERVICE_UUID,
					LegacyMassDataUuids.CHARACTERISTIC_UUID),
					1
			);
		}
		if(enabled){
			AppLog.logger.log("updateSequenceTask: Mass data enabled.");
			getNkDevice().massDataEnabled = true;
			MassDataEnableEvent massDataEnableEvent = new MassDataEnableEvent();
			massDataEnableEvent.serialNumber = getNkDevice().serialNumber;
			EventBus.getDefault().post(massDataEnableEvent);
			setTaskSucceeded(true);
		}
		else{
			AppLog.logger.log("%s updateSequenceTask: Could not enable mass data!", "_0001_");
			// This task has stopOnFail set in the default list, so this branch ends the sequence.
			setTaskSucceeded(false);
		}
		// Completion is set on both paths, so the manager's next poll sees the task finished
		// either way.
		setTaskIsComplete(true);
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
