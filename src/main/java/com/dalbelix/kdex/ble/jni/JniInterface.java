package com.dalbelix.kdex.ble.jni;

import device.DeviceConnection;

import com.dalbelix.kdex.managers.SessionManager;

import java.nio.charset.StandardCharsets;

import org.threeten.bp.k_2;

import events.CellParamEvent;
import events.MassDataCommandComplete;
import events.MessageTrigger;
import events.ProgressStatusEvent;
import events.WbgtSettingsEvent;
import events.SnapshotEvent;
import events.ExtDeviceBleVersionEvent;
import events.NkPexStatusEvent;
import events.SetScreenAckEvent;
import events.StartStopStreamAckEvent;
import events.DiagnosticsDataEvent;
import events.LogDownloadCompleteEvent;
import events.SystemStatusEvent;
import events.LogDataEvent;
import events.LogRecordCountEvent;
import events.LogSequenceNumberEvent;
import events.SysEventEvent;

import org.greenrobot.eventbus.EventBus;

import logging.AppLog;

/**
 * This is the per-connection bridge to the native mass data layer. The public send methods forward
 * commands to native code, and the callback methods turn native results into events posted on the
 * shared EventBus, tagged with this device where the event supports it.
 */
public class JniInterface extends NkMassData {
    public static final int SPM_INVALID = 11;

    private DeviceConnection device;
    private int mdServicePort;
    private boolean jniConnected = false;

    /**
     * The superclass constructor runs first, so the native library is loaded and the mass data
     * module is initialized before this body runs.
     */
    public JniInterface(DeviceConnection device) {
        Object[] args = {hashCode()};
        AppLog.logger.log("Constructing JniInterface object with hash code: %s", args);
        this.device = device;
        // The port stays at SPM_INVALID until connectJni succeeds, so getMdServicePort reports
        // invalid until then.
        mdServicePort = JniInterface.SPM_INVALID;
    }

    private void jniCbRcvExtDeviceBle(String version) {
        Object[] args = { version };
        AppLog.logger.log("jniCbRcvExtDeviceName: Received the external device BLE version: %s", args);

        ExtDeviceBleVersionEvent event = new ExtDeviceBleVersionEvent();
        event.setDevice(device);
        event.setType(2);
        event.setValue(version);
        EventBus.getDefault().post(event);
    }

    private void jniCbRcvExtDeviceName(String name) {
        Object[] args = { mdServicePort };
        AppLog.logger.log("jniCbRcvExtDeviceName: Received the external device name from port %s", args);

        // The external name is the last of the identification (IdentifyDevice waits for this event).
        MessageTrigger event = new MessageTrigger();
        event.nkDevice = device;
        EventBus.getDefault().post(event);
    }

    /**
     * Bits 0 to 15 of b map to flag0 to flag15 and any higher bits are ignored. rawE and rawF
     * arrive in thousandths, and dividing by 1000.0f keeps the fraction: 2345 becomes 2.345f.
     */
    private void jniRcvDiagnosticsData(int b, int u, int c, int h, int m, int rawE, int rawF, int s) {
        DiagnosticsDataEvent event = new DiagnosticsDataEvent();
        event.setFirst(u);
        event.setSecond(c);
        event.setThird(h);
        event.setFourth(m);
        event.setScaledE(rawE/1000.0f);
        event.setScaledF(rawF/1000.0f);
        event.setFifth(s);
        event.setFlag0((b & 0x0001) > 0);
        event.setFlag1(((b >> 1) & 0x0001) > 0);
        event.setFlag2(((b >> 2) & 0x0001) > 0);
        event.setFlag3(((b >> 3) & 0x0001) > 0);
        event.setFlag4(((b >> 4) & 0x0001) > 0);
        event.setFlag5(((b >> 5) & 0x0001) > 0);
        event.setFlag6(((b >> 6) & 0x0001) > 0);
        event.setFlag7(((b >> 7) & 0x0001) > 0);
        event.setFlag8(((b >> 8) & 0x0001) > 0);
        event.setFlag9(((b >> 9) & 0x0001) > 0);
        event.setFlag10(((b >> 10) & 0x0001) > 0);
        event.setFlag11(((b >> 11) & 0x0001) > 0);
        event.setFlag12(((b >> 12) & 0x0001) > 0);
        event.setFlag13(((b >> 13) & 0x0001) > 0);
        event.setFlag14(((b >> 14) & 0x0001) > 0);
        event.setFlag15(((b >> 15) & 0x0001) > 0);
        EventBus.getDefault().post(event);
    }

    private void jniRcvSystemStatus(String s) {
        SystemStatusEvent event = new SystemStatusEvent();
        event.setStatus(s);
        EventBus.getDefault().post(event);
    }

    /**
     * Zone values and enabled flags are read by index 0 to 5, so both native arrays must hold at
     * least six entries or this throws ArrayIndexOutOfBoundsException. Guideline group 1 is
     * checked before group 0, so a zone listed in both is treated as a single value. A zone in
     * neither leaves the pair and single fields at their defaults.
     */
    private void rcvWbgtSettings(int zone, boolean hideManaged, boolean hideModify, byte index, byte usageIndex, byte metWatts, byte clothing) {
        WbgtSettingsEvent event = new WbgtSettingsEvent();
        event.setDevice(device);
        event.setZoneId(zone);
        event.setGroupIndex(index);
        event.setItemIndex(usageIndex);
        event.setWatts(metWatts);
        event.setClothing(clothing);

        float[] wbgtZoneValues = getWbgtZoneValues();
        byte[] wbgtZonesEnabled = getWbgtZonesEnabled();

        event.setZone0Value(wbgtZoneValues[0]);
        event.setZone1Value(wbgtZoneValues[1]);
        event.setZone2Value(wbgtZoneValues[2]);
        event.setZone3Value(wbgtZoneValues[3]);
        event.setZone4Value(wbgtZoneValues[4]);
        event.setZone5Value(wbgtZoneValues[5]);

        if ( ((app.guidelines.GuidelineGroup) SessionManager.getInstance().state.getGroups().get(1)).getIndices().contains(zone) ) {
            // this is clothing
            event.setPair(false);
            event.setSingle(true);
            // The clothing byte is used directly as the lookup index into range bounds group 0.
            event.setSingleValue(((app.guidelines.RangeBounds) ((java.util.List) SessionManager.getInstance().state.getBounds().get(0)).get(clothing)).getMax());
        } else if ( ((app.guidelines.GuidelineGroup) SessionManager.getInstance().state.getGroups().get(0)).getIndices().contains(zone) ) {
            event.setPair(true);
            event.setSingle(false);
            // The index byte picks the pair group and usageIndex picks the entry within it.
            event.setPairValue(((app.guidelines.RangePair) ((java.util.List) SessionManager.getInstance().state.getPairs().get(index)).get(usageIndex)).getMax());
        }

        event.setZone0Enabled(wbgtZonesEnabled[0] != 0x00);
        event.setZone1Enabled(wbgtZonesEnabled[1] != 0x00);
        event.setZone2Enabled(wbgtZonesEnabled[2] != 0x00);
        event.setZone3Enabled(wbgtZonesEnabled[3] != 0x00);
        event.setZone4Enabled(wbgtZonesEnabled[4] != 0x00);
        event.setZone5Enabled(wbgtZonesEnabled[5] != 0x00);

        // The settings are stored on the device before the event is posted, so a subscriber that
        // reads back from the device gets these values rather than the previous ones.
        device.setWbgtSettings(event);
        EventBus.getDefault().post(event);
    }

    private void updateCellParam(int paramId ){

        byte [] b = getReceivedCellParam();
        // An empty array gives an empty string. Byte sequences that are not valid UTF-8 are
        // replaced with U+FFFD rather than throwing.
        String sCell = new String(b, StandardCharsets.UTF_8);
        CellParamEvent event = new CellParamEvent();
        event.setParamId(paramId);
        event.setValue(sCell);
        EventBus.getDefault().post(event);

    }

    /**
     * Called when the bootloader transfer is complete.
     */
    public void bootloadComplete(boolean result) {
        Object[] args = {result};
        AppLog.logger.log("Bootload Transfer Complete: %s", args);

        // Completion always posts 100 with true as the third argument. Progress updates always
        // pass false there, which is how the two are told apart.
        EventBus.getDefault().post(new ProgressStatusEvent(device.getDeviceName(), 100, true, result));
    }

    /**
     * Connects the JNI class and stores the returned mass data service port.
     */
    public void connectJni() {
        // Connecting is idempotent. Once connected, later calls only log. A failed attempt leaves
        // jniConnected false, so the next call tries again.
        if (!jniConnected) {
            mdServicePort = connectKestrelClass();

            if (mdServicePort == JniInterface.SPM_INVALID) {
                Object[] args = {"_0001_"};
                AppLog.logger.log("%s connectJni() - Failed to connect!", args);
            } else {
                Object[] args = {"_0001_"};
                AppLog.logger.log("%s connectJni() - JNI Connected!", args);
                jniConnected = true;
            }
        } else {
            Object[] args = {"_0001_"};
            AppLog.logger.log("%s NkKestrel - connectJni() - jni already connected", args);
        }
    }

    /**
     * Disconnect the JNI stuff.
     */
    public void disconnectJni() {
        if (jniConnected) {
            // This only clears the Java-side state and puts the port back to SPM_INVALID. The
            // native port teardown is destroyPort in NkMassData.
            mdServicePort = JniInterface.SPM_INVALID;
            jniConnected = false;
        } else {
            Object[] args = {"_0001_"};
            AppLog.logger.log("%s NkKestrel - disconnectJni() - jni not connected", args);
        }
    }

    /**
     * Called when a data log packet has been received; posts its contents.
     */
    public void logDataReceived(int numMeas) {
        Object[] args = {};
        AppLog.logger.log("logDataReceived: Data log packet received.", args);
        LogDataEvent event = new LogDataEvent();
        event.setDevice(device);
        // All five reads use the same numMeas index, so the names, units, lengths, data and size
        // describe the same packet.
        event.setFieldNames(getLogFieldNames(numMeas));
        event.setFieldUnits(getLogFieldUnits(numMeas));
        event.setMeasDataLengths(getLogMeasDataLenghts(numMeas));
        event.setMeasData(getLogMeasData(numMeas));
        event.setRecordSize(getLogRecordSize(numMeas));
        EventBus.getDefault().post(event);
    }

    /**
     * Called when the log download has completed.
     */
    public void logDownloadComplete(long lastSeqNum, int numRecords) {
        Object[] args = {lastSeqNum};
        AppLog.logger.log("logDownloadComplete: Last sequence number is: %s", args);
        LogDownloadCompleteEvent event = new LogDownloadCompleteEvent();
        event.setDevice(device);
        event.setLastSequenceNumber(lastSeqNum);
        // hasData is false when lastSeqNum is 0 or negative.
        event.setHasData(lastSeqNum > 0);
        EventBus.getDefault().post(event);
    }

    /**
     * Processes receiving the log data erase ack from the jni method.
     *
     * @param status the new erase log status from the device
     */
    public void rcvEraseLogAck(boolean status) {
        Object[] args = {status};
        AppLog.logger.log("rcvEraseLogAck: Erase Log ack received. ACK: %s", args);
        k_2 event = new k_2(6);
        EventBus.getDefault().post(event);
    }

    /**
     * Processes the received log record count.
     */
    public void rcvLogRecordCount(long recordCount) {
        Object[] args = {recordCount};
        AppLog.logger.log("rcvLogRecordCount: Received Log Record Count: %s", args);
        LogRecordCountEvent event = new LogRecordCountEvent();
        event.setDevice(device);
        event.setRecordCount(recordCount);
        EventBus.getDefault().post(event);
    }

    /**
     * Process the received log sequence number, called when available from jni.
     *
     * @param value The log sequence number from the Kestrel
     */
    public void rcvLogSequenceNumber(long value) {
        LogSequenceNumberEvent event = new LogSequenceNumberEvent();
        event.setDevice(device);
        event.setSequenceNumber(value);
        EventBus.getDefault().post(event);
    }

    /**
     * Set Screen Command Ack received from jni.
     */
    public void rcvSetScreenAck(boolean screenNumber) {
        Object[] args = {};
        AppLog.logger.log("rcvSetScreenAck: Set screen ack received.", args);

        SetScreenAckEvent event = new SetScreenAckEvent();
        event.setDevice(device);
        EventBus.getDefault().post(event);
    }

    /**
     * Start/stop streaming ack received from the jni callback.
     */
    public void rcvStartStopStreamAck(boolean ack) {
        Object[] args = {ack};
        AppLog.logger.log("rcvStartStopStreamAck: Start/Stop streaming ack received. ACK: %s", args);

        StartStopStreamAckEvent event = new StartStopStreamAckEvent();
        event.setDevice(device);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a system event received from the mass data module.
     */
    public void rcvSysEvent(int sysEvent) {
        Object[] args = {sysEvent};
        AppLog.logger.log("rcvSysEvent: System event received: %s", args);

        SysEventEvent event = new SysEventEvent();
        event.setDevice(device);
        event.setEvent(sysEvent);
        EventBus.getDefault().post(event);
    }

    /**
     * Fetches snapshot data and posts it.
     */
    public void snapDataIsAvailable(int numMeas) {
        Object[] args = {};
        AppLog.logger.log("snapDataIsAvailable: Received snap data", args);

        SnapshotEvent event = new SnapshotEvent();
        event.setDeviceName(device.getDeviceName());
        // The same numMeas index is used for every read, keeping the names, units, lengths and
        // data of one snapshot together.
        event.setFieldNames(getSnapFieldNames(numMeas));
        event.setFieldUnits(getSnapFieldUnits(numMeas));
        event.setMeasDataLengths(getSnapMeasDataLenghts(numMeas));
        event.setMeasData(getSnapMeasData(numMeas));
        EventBus.getDefault().post(event);
    }

    /**
     * Update the bootload transfer progress status.
     */
    public void updateBootloadPercent(float progressPercent) {
        Object[] args = {progressPercent};
        AppLog.logger.log("updateBootloadPercent: Bootload Percent Updated: %s", args);
        // The cast truncates toward zero, so 99.9 posts 99. Only bootloadComplete posts 100.
        EventBus.getDefault().post(new ProgressStatusEvent(device.getDeviceName(), (int) progressPercent, false, false));
    }

    /**
     * Update the log download progress status.
     */
    public void updateLogDownloadPercent(float progressPercent) {
        Object[] args = {progressPercent};
        AppLog.logger.log("updateLogDownloadPercent: Log Download Percent Updated: %s", args);
        // The same truncation applies here: 49.7 posts 49.
        EventBus.getDefault().post(new ProgressStatusEvent(device.getDeviceName(), (int) progressPercent, false, false));
    }

    /**
     * Update the NK_PEX status sent from the device.
     */
    public void updateNkPEXStatus(boolean enabled) {
        Object[] args = {enabled};
        AppLog.logger.log("updateNkPEXStatus: NK PEX status update: %s", args);
        NkPexStatusEvent event = new NkPexStatusEvent();
        event.setDevice(device);
        EventBus.getDefault().post(event);
    }

    private native float calcAltitude(float stationPressurehPa, float temperatureC);

    private native float calcBaroPressure(float stationPressurehPa, float altitudeMeters);

    private native void cmdSendEnableNkPEX();

    /**
     * Sends the enter bootloader command.
     */
    private native void cmdSendEnterBootloader();

    /**
     * Sends the erase log command.
     */
    private native void cmdSendEraseLog();

    private native void cmdSendGetBleVersion();

    private native void cmdSendGetCellParam(byte paramToGet);

    private native void cmdSendGetDeviceStatus();

    private native void cmdSendGetDiagnosticData();

    private native void cmdSendGetLog();

    private native void cmdSendGetLogAfter();

    private native void cmdSendGetLogCount();

    private native void cmdSendGetLogCountAfter();

    private native void cmdSendGetLogSequenceNumber();

    private native void cmdSendGetWbgtSettings();

    private native void cmdSendRebootDevice();

    private native void cmdSendSetCellParam(byte paramToSet, byte[] paramValue, int paramLen);

    private native void cmdSendSetCurScreen(int screen);

    /**
     * Start BLE update JNI call.
     */
    private native void cmdSendStartBleUpdate();

    /**
     * Start stream sys events jni
     */
    private native void cmdSendStartStreamSysEvents();

    private native void cmsSendStopStreamSysEvents();

    /**
     * Connect to the Kestrel Agent.
     *
     * @return the mass data service port, or SPM_INVALID on failure
     */
    private native int connectKestrelClass();

    private native byte[] getCellModemParam();

    private native byte[] getLogFieldNames(int index);

    private native byte[] getLogFieldUnits(int index);

    private native byte[] getLogMeasData(int index);

    private native byte[] getLogMeasDataLenghts(int index);

    private native byte[] getLogMetaData(int index);

    private native int getLogRecordSize(int index);

    private native byte[] getSnapFieldNames(int index);

    private native byte[] getSnapFieldUnits(int index);

    private native byte[] getSnapMeasData(int index);

    private native byte[] getSnapMeasDataLenghts(int index);

    private native float[] getWbgtZoneValues();

    private native byte[] getWbgtZonesEnabled();

    /**
     * Passes the updating drop file as a byte array to the native layer.
     */
    private native void jniSetBleUpdateData(byte[] buffer, int length);

    private native void jniSetBootloadData(byte[] buffer, int length);

    private native void jniSetLogSeqNum(long value);

    /**
     * Requests the name of the device.
     */

    private native void sendGetNameCmd();

    private native void sendGetSnapshot();

    private native void setUpdatingDrop(boolean isDropping);

    /**
     * The units follow the parameter names: station pressure in hPa and temperature in degrees
     * Celsius.
     */
    public float calcAltitudeFromStationPressure(float stationPressurehPa, float temperatureC) {
        return calcAltitude(stationPressurehPa, temperatureC);
    }

    /**
     * The units follow the parameter names: station pressure in hPa and altitude in meters.
     */
    public float calcBaroFromStationPressure(float stationPressurehPa, float altitudeMeters) {
        return calcBaroPressure(stationPressurehPa, altitudeMeters);
    }

    public void commandComplete(int status) {
        EventBus.getDefault().post(new MassDataCommandComplete(device, status));
    }

    /**
     * This returns SPM_INVALID before a successful connect and again after disconnectJni.
     */
    public int getMdServicePort() {
        return mdServicePort;
    }

    public byte[] getReceivedCellParam() {
        return getCellModemParam();
    }

    /**
     * Send enable nkPEX message to the device
     */
    public void sendEnableNkPEX() {
        cmdSendEnableNkPEX();
    }

    /**
     * Tells Kestrel to send itself to the bootloader.
     */
    public void sendEnterBootloader() {
        cmdSendEnterBootloader();
    }

    /**
     * Erases all logged data from the device.
     */
    public void sendEraseLog() {
        cmdSendEraseLog();
    }

    /**
     * Requests a cell modem parameter from the device.
     *
     * @param paramSelector parameter you want
     */
    public void sendGetCellParam(int paramSelector) {
        // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
        byte p = (byte) paramSelector;
        cmdSendGetCellParam(p);
    }

    /**
     * Requests the device status.
     */
    public void sendGetDeviceStatus() {
        cmdSendGetDeviceStatus();
    }

    /**
     * Requests the diagnostic data from the Kestrel Device.
     */
    public void sendGetDiagnosticData() {
        cmdSendGetDiagnosticData();
    }

    /**
     * Requests the external device BLE version.
     */
    public void sendGetExtDeviceBleVersion() {
        cmdSendGetBleVersion();
    }

    /**
     * Get the external device name from jni.
     */
    public void sendGetExtDeviceName() {
        sendGetNameCmd();
    }

    /**
     * Requests that the next log packet be sent from the Kestrel if available, JNI call.
     */
    public void sendGetLog() {
        cmdSendGetLog();
    }

    /**
     * Same functionality as sendGetLog(), but we want the "After" log packet.
     */
    public void sendGetLogAfter() {
        cmdSendGetLogAfter();
    }

    /**
     * Requests that the log record count be sent from the Kestrel if available, JNI call.
     */
    public void sendGetLogCount() {
        cmdSendGetLogCount();
    }

    /**
     * Same functionality as sendGetLogCount(), but we want the "After" log count.
     */
    public void sendGetLogCountAfter() {
        cmdSendGetLogCountAfter();
    }

    /**
     * Requests that the log packet sequence number be sent from the Kestrel if available, JNI call.
     */
    public void sendGetLogSequenceNumber() {
        cmdSendGetLogSequenceNumber();
    }

    /**
     * Get a measurement snapshot of the Kestrel Device.
     */
    public void sendGetMeasSnapshot() {
        sendGetSnapshot();
    }

    /**
     * Get WBGT information
     */
    public void sendGetWbgtSettings() {
        cmdSendGetWbgtSettings();
    }

    /**
     * Sets the current screen to the compass calibration screen.
     */
    public void sendGotoCompassCalScreen() {
        cmdSendSetCurScreen(2);
    }

    /**
     * Sends reboot command to the device.
     */
    public void sendRebootDevice() {
        cmdSendRebootDevice();
    }

    /**
     * Attempt to set the cell modem parameter.
     *
     * @param paramType     type of parameter to set
     * @param paramToSetVal value to set
     */
    public void sendSetCellParam(int paramType, String paramToSetVal) {
        // The parameter type is narrowed to one byte in the same way as in sendGetCellParam.
        byte t = (byte) paramType;
        byte[] buf = paramToSetVal.getBytes();
        // buf.length is passed, not the string length, so the count matches the encoded bytes. A
        // null value throws NullPointerException at getBytes before any native call.
        cmdSendSetCellParam(t, buf, buf.length);
    }

    /**
     * Start BLE update JNI call.
     */
    public void sendStartBleUpdate() {
        cmdSendStartBleUpdate();
    }

    /**
     * Start Streaming jni
     */
    public void sendStartStreamSysEvents() {
        cmdSendStartStreamSysEvents();
    }

    /**
     * Stop the system event streaming jni method call.
     */
    public void sendStopStreamSysEvents() {
        cmsSendStopStreamSysEvents();
    }

    /**
     * Setter for the updating drop file.
     */
    public void setBleUpdateFile(byte[] fileBytes, int fileLength) {
        // The array and length are passed separately, and the caller keeps them consistent.
        jniSetBleUpdateData(fileBytes, fileLength);
    }

    public void setBootloadFile(byte[] fileBytes, int fileLength) {
        jniSetBootloadData(fileBytes, fileLength);
    }

    /**
     * Tells mass data whether a drop update is in progress.
     */
    public void setIsUpdatingDrop(boolean isDropping) {
        setUpdatingDrop(isDropping);
    }

    /**
     * Sets the log sequence number
     */
    public void setLogSeqNum(long value) {
        jniSetLogSeqNum(value);
    }
}
