/*
 * Runs a firmware-update check as an AsyncTask: the background step fills a FwUpdateCheck with the
 * device's versions, downloads the list and asks the check to compare, and the main-thread step
 * reports the outcome to the listener. The same check object reaches the listener either way, so a
 * failure still carries the device data already filled in.
 */
package app.firmware.update;

import android.content.Context;
import android.os.AsyncTask;

import app.util2.WeatherUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.AppLog;

/**
 * Fetches a model's firmware list from the update host and checks it against the device, off the
 * main thread. execute(host, listFile, device, hwRevision, fwVersion, bleVersion); the listener
 * hears fwUpdateCheckFinished with the result, or fwUpdateCheckFailed when the list can't be read
 * or parsed.
 */
public final class DeviceSyncTask extends AsyncTask<String, Void, Boolean> {
    private final FwUpdateCheckListener listener;
    private final FwUpdateCheck check = new FwUpdateCheck();

    public DeviceSyncTask(FwUpdateCheckListener listener, Context context) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Params are read by position: 0 host, 1 list file, 2 device, 3 hardware revision, 4
        // firmware and 5 BLE version, so all six must be given.
        check.device = params[2];
        check.hwRev = params[3];
        check.currentFwVersion = WeatherUtils.parseDecimal(params[4]);
        check.currentBleVersion = WeatherUtils.parseDecimal(params[5]);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0] + "/" + params[1]).openConnection();
            // Only exactly 200 counts; any other code, even another 2xx, is logged and ends as a
            // failure.
            if (connection.getResponseCode() != 200) {
                AppLog.logger.warning("Firmware list %s/%s: HTTP %d", params[0], params[1], connection.getResponseCode());
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            check.json = body.toString("UTF-8");
            check.checkForUpdate();
            return true;
        } catch (Exception e) {
            AppLog.logger.warning("Firmware check failed: %s", e.toString());
            return false;
        } finally {
            // Disconnect runs on every path, including the early return for a bad status.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            listener.fwUpdateCheckFinished(check);
        } else {
            listener.fwUpdateCheckFailed(check);
        }
    }
}
