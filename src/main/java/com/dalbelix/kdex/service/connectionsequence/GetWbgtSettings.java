/*
 * Requests the device's WBGT settings when its configuration has the WbgtGuidelines feature, and
 * completes when a MassDataCommandComplete event with the same serial number arrives. It overrides
 * the timeout and retry hooks: each start counts an attempt and sets a five-second deadline, and
 * the manager restarts it while fewer than five attempts have been made. Devices without the
 * feature fail the task at once.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import org.greenrobot.eventbus.ThreadMode;

import events.MassDataCommandComplete;
import events.WbgtSettingsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.AppLog;

public class GetWbgtSettings extends SequenceTaskBase  {
	public GetWbgtSettings(Context context, DeviceInfo2 nkDevice, String taskName) {
		super(context, nkDevice, taskName);
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onMassDataCommandComplete(MassDataCommandComplete event) {
		AppLog.logger.log("onMassDataCommandComplete: Got the Command complete for Get WBGT Settings.");
		// Make sure it's our device
		if (event.device.serialNumber.equals(getNkDevice().serialNumber)) {
			setTaskSucceeded(true);
			setTaskIsComplete(true);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onWbgtSettingsEvent(WbgtSettingsEvent event) {
		AppLog.logger.log("onWbgtSettingsEvent: Got the WBGT settings event.");
		// Do nothing.  Just checking in.
	}
	@Override
	public void startSequenceTask() {
		AppLog.logger.log("startSequenceTask: %s", this.getClass().getSimpleName());
		// Clearing the flag matters on retries, since the manager restarts this same instance.
		super.setTaskIsComplete(false);
		attempts++;
		start = System.currentTimeMillis();
		// Example: a start at 1000 ms gives end = 6000, so isTimedOut turns true from 6001 ms.
		end = start + 5000;

		final DeviceConnection nkDev = getNkDevice();
		if(nkDev.deviceConfig.hasFeature("WbgtGuidelines")) {
			final EventBus bus = EventBus.getDefault();
			// The check keeps a retry from registering the instance twice, which EventBus rejects.
			if (!bus.isRegistered(this)) {
				bus.register(this);
			}
			nkDev.commands.sendGetWbgtSettings();
		}
		else{
			// Device does not support this command.
			setTaskSucceeded(false);
			setTaskIsComplete(true);
		}
	}

	@Override
	public void updateSequenceTask() {
		AppLog.logger.log("updateSequenceTask: %s", "GetWbgtSettings");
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
	@Override
	public boolean isTimedOut() {
		return end > 0 && System.currentTimeMillis() > end;
	}
	@Override
	public boolean doRetry() {
		// attempts counts starts, so the manager allows five starts in total: the first plus four
		// retries.
		return attempts < 5;
	}
}
