/*
 * Matches the connected device against a JSON firmware list and sets public flags describing which
 * updates apply. Callers fill json, device, hwRev and the two current versions, call
 * checkForUpdate, then read the flags and fwFileName. Entries are scanned in order. The first
 * entry whose Device matches, whose CompatHw contains hwRev and whose CompatBleFw contains the
 * current BLE version wins, and the scan stops there.
 */
package app.firmware.update;

import logging.AppLog;
import util.VersionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FwUpdateCheck {
    public String json;
    public String device;
    public String hwRev;
    public float currentFwVersion;
    public float currentBleVersion;
    public boolean hwCompatible;
    public boolean bleCompatible;
    public boolean fwUpdateAvailable;
    public boolean bleUpdateAvailable;
    public boolean minFwSatisfied;
    public String fwFileName;

    /**
     * Each entry resets all result fields before it is examined, so after a scan with no winner
     * they show only what the last entry set. An empty Firmware array leaves them untouched. A
     * missing key throws JSONException to the caller.
     */
    public final void checkForUpdate() throws JSONException {
        AppLog.logger.debug("FwUpdateCheck doFwCheck() - Checking FW list for update..", new Object[0]);
        float serverFwVer;
        float serverBleVer;

        JSONObject root = new JSONObject(json);
        JSONArray versions = root.getJSONArray("Firmware");

        for (int i = 0; i < versions.length(); i++) {
            JSONObject o = versions.getJSONObject(i);
            fwUpdateAvailable = false;
            bleUpdateAvailable = false;
            hwCompatible = false;
            bleCompatible = false;
            minFwSatisfied = false;
            fwFileName = null;

            String device1 = o.getString("Device");

            if (device.equals(device1)) {
                serverFwVer = VersionUtils.parseVersion(o.getString("FwVersion"));
                serverBleVer = VersionUtils.parseVersion(o.getString("BleVersion"));
                float minFwVersion = VersionUtils.parseVersion(o.getString("MinFwVersion"));
                AppLog.logger.debug("Check for compatible HW", new Object[0]);
                JSONArray compatibleHw = o.getJSONArray("CompatHw");
                for (int j = 0; j < compatibleHw.length(); j++) {
                    JSONObject hw = compatibleHw.getJSONObject(j);
                    String serverHw = hw.getString("HwRev");
                    // Case-insensitive, and any one matching entry in the list is enough.
                    if (serverHw.equalsIgnoreCase(hwRev)) {
                        hwCompatible = true;
                        AppLog.logger.debug("Found compatible hardware: %s", serverHw);
                    }
                }
                AppLog.logger.debug("Check for compatible BLE fw", new Object[0]);
                JSONArray compatibleBles = o.getJSONArray("CompatBleFw");
                for (int j = 0; j < compatibleBles.length(); j++) {
                    JSONObject ble = compatibleBles.getJSONObject(j);
                    float serverBle = VersionUtils.parseVersion(ble.getString("BleRev"));
                    // Exact float equality against the parsed version, so both must parse to the
                    // very same value.
                    if (currentBleVersion == serverBle) {
                        bleCompatible = true;
                        AppLog.logger.debug("Found compatible BLE version: %s", serverBle);
                    }
                }
                // Versions compare as floats: for example, parsed current 1.2 against server 1.3
                // makes fwUpdateAvailable true. minFwSatisfied requires the current version to be
                // at least MinFwVersion.
                if (hwCompatible && bleCompatible) {
                    fwUpdateAvailable = serverFwVer > currentFwVersion;
                    bleUpdateAvailable = serverBleVer > currentBleVersion;
                    minFwSatisfied = currentFwVersion >= minFwVersion;
                    fwFileName = o.getString("FwFileName");

                    String fwFileVersion = o.getString("FwVersion");
                    String bleFileVersion = o.getString("BleVersion");

                    JSONArray jsonArray = root.getJSONArray("ReleaseNotes");

                    // Release notes whose FwVersion equals the server version are only logged.
                    for(int k2 = 0; k2 < jsonArray.length(); ++k2) {
                        JSONObject object = jsonArray.getJSONObject(k2);
                        if (serverFwVer == VersionUtils.parseVersion(object.getString("FwVersion"))) {
                            AppLog.logger.debug("doFwCheck: Release Notes: %s", object.getString("Changes"));
                        }
                    }

                    AppLog.logger.debug("Upgrade available.Cur: %s, New: %s, Ble Cur: %s, New: %s", currentFwVersion, serverFwVer, currentBleVersion, serverBleVer);
                    return;
                }
            }
        }
    }
}
