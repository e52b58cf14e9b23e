/*
 * Writes the phone's current local time to the device's time characteristic when the first
 * PreferenceRecord in Realm exists and reports isDarkMode as true; otherwise nothing is written.
 * Either way the task completes as a success within startSequenceTask, and the Realm instance it
 * opens is closed before it returns.
 */
package com.dalbelix.kdex.service.connectionsequence;

import gatt.BeaconCommand;

import android.content.Context;

import device.DeviceConnection;
import device.DeviceInfo2;

import io.realm.Realm;

import java.util.Calendar;
import java.util.UUID;

import logging.AppLog;

import app.model.realm.PreferenceRecord;

public class SyncClock extends SequenceTaskBase {

    //-------------------------------------------------------------------------

    public SyncClock(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        super(context, nkDevice, taskId);
    }

    //-------------------------------------------------------------------------
    // SequenceTask overrides

    @Override
    public void updateSequenceTask() {
        AppLog.logger.log("updateSequenceTask: %s", "SyncClock");
    }

    @Override
    public void startSequenceTask() {
        AppLog.logger.log("startSequenceTask: ");
        Realm realm = Realm.getDefaultInstance();
        PreferenceRecord preferenceRecord = realm.where(PreferenceRecord.class).l();
        if (preferenceRecord != null && preferenceRecord.isDarkMode()) {
            DeviceConnection nkDevice = getNkDevice();
            Calendar calendar = Calendar.getInstance();
            short year = (short) calendar.get(Calendar.YEAR);
            // Calendar months count from 0, so adding 1 gives 1 to 12.
            byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
            byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
            // The 0 to 23 hour, in the default time zone used by Calendar.getInstance.
            byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
            byte minute = (byte) calendar.get(Calendar.MINUTE);
            // Seconds first; the year goes last as a little-endian 16-bit value
            byte[] time = {(byte) calendar.get(Calendar.SECOND), minute, hour, day, month,
                    (byte) (year & 0xff), (byte) (year >>> 8)};
            // The seven-byte payload ends with the year's low byte and then its high byte; a year
            // of 0x0102 is sent as 0x02, then 0x01.
            BeaconCommand timeCharacteristic = nkDevice.profile.timeCharacteristic;
            UUID serviceUuid = (UUID) timeCharacteristic.serviceUuid;
            nkDevice.gattCommunicator.writeCharacteristic(serviceUuid,
                    (UUID) timeCharacteristic.characteristicUuid, time);
        }
        if (realm != null) {
            realm.close();
        }
        // Success does not depend on whether a write was made or on its outcome.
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
