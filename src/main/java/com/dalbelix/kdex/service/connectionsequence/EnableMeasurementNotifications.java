/*
 * Enables notifications for the device's measurement characteristics. With a non-empty measurement
 * list, startSequenceTask registers on the event bus and reads the first entry. Each matching
 * CharacteristicReadEvent enables notifications when bit 0 of the first value byte is set, then
 * advances charIdx and reads the next, so reads run one at a time in list order. With an empty
 * list, it enables notifications on every notification and measurement entry and finishes at once.
 * stopSequenceTask unregisters from the bus.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.ble.GattCommunicator;

import characteristics.CharacteristicEntry;
import characteristics.CharacteristicList;
import characteristics.CharacteristicNotifyEntry;

import thermal.units.CharacteristicRegistry;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import org.greenrobot.eventbus.ThreadMode;

import events.CharacteristicReadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.AppLog;

public class EnableMeasurementNotifications extends SequenceTaskBase {
	private CharacteristicList singleMeasurementCharacteristicData;
	/**
	 * Index of the entry whose read is outstanding; it equals the list size once all are handled.
	 */
	private int charIdx;
	private GattCommunicator gattCommunicator;
	private CharacteristicRegistry characteristicsHolder;

	public EnableMeasurementNotifications(Context context, DeviceInfo2 nkDevice, String taskName) {
		super(context, nkDevice, taskName);
		this.gattCommunicator = nkDevice.gattCommunicator;
		this.characteristicsHolder = nkDevice.characteristics;
		this.singleMeasurementCharacteristicData = this.characteristicsHolder.measurements;
		this.charIdx = 0;
	}

	private void readSingleMeasurement()
	{
		CharacteristicEntry ce = singleMeasurementCharacteristicData.get(charIdx);
		this.gattCommunicator.readCharacteristic(ce.serviceUuid, ce.characteristicUuid);
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void CharacteristicReadEvent(CharacteristicReadEvent event)
	{
		// Only handle the characteristic currently being read
		if (charIdx >= singleMeasurementCharacteristicData.size()) {
			return;
		}
		final CharacteristicEntry ce = singleMeasurementCharacteristicData.get(charIdx);
		// Matching both UUIDs keeps reads of other characteristics, which share this event type,
		// from advancing the index.
		if( event.serviceUuid.equals(ce.serviceUuid) && event.characteristicUuid.equals(ce.characteristicUuid) ) {
			// Look to see if this UUID supports notifications (d0=1)
			byte b = event.value[0];
			// The value must hold at least one byte. Example: a first byte of 0x05 has bit 0 set,
			// so notifications are enabled; with 0x04 the entry is only skipped.
			boolean notifications = (byte) (b & 0x01) > 0;

			if (notifications) {
				gattCommunicator.enableNotifications(
						gattCommunicator.findCharacteristic(event.serviceUuid, event.characteristicUuid),
						0
				);
			}

			charIdx++;

			if (charIdx < singleMeasurementCharacteristicData.size()) {
				readSingleMeasurement();
			}
			else{
				setTaskSucceeded(true);
				setTaskIsComplete(true);
			}
		}
	}

	@Override
	public void startSequenceTask() {
		AppLog.logger.log("StartSequenceTask");
		// Registration comes before the first read so that read's result event is not missed.
		EventBus.getDefault().register(this);

		if( singleMeasurementCharacteristicData.size() > 0) {
			this.readSingleMeasurement();
		}
		else {

			final DeviceConnection nkDev = getNkDevice();
			// The measurement list is empty in this branch, so the second loop does nothing and
			// only the notification entries are enabled.
			for ( CharacteristicNotifyEntry ce : nkDev.characteristics.notifications ) {
				nkDev.gattCommunicator.enableNotifications(
						nkDev.gattCommunicator.findCharacteristic(ce.serviceUuid, ce.characteristicUuid),
						0
				);
			}

			for ( CharacteristicEntry ce : nkDev.characteristics.measurements ) {
				nkDev.gattCommunicator.enableNotifications(
						nkDev.gattCommunicator.findCharacteristic(ce.serviceUuid, ce.characteristicUuid),
						0
				);
			}

			setTaskSucceeded(true);
			setTaskIsComplete(true);
		}
	}

	@Override
	public void updateSequenceTask() {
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
	public void stopSequenceTask() {
		// Both start paths register, so unregistering here is needed on either path.
		EventBus.getDefault().unregister(this);
	}
}
