/*
 * Models one meter and its link. The constructor copies the model settings, builds one
 * DeviceConfig view and stores the name and BLE address under many alias fields. connect()
 * prepares the native link and a fresh ConnectionSetup, then opens a GATT connection guarded by a
 * timeout; disconnect() clears the state flags and closes the link. Characteristic values are
 * decoded into the alert list and posted on the event bus. persist() copies identification values
 * from the record view into the model settings and the stored Realm record. Call syncAliases()
 * whenever the registry, executor, alert list, model settings or connection flags change: it
 * re-points the aliases and recomputes the derived capability flags.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.ble.GattCommunicator;
import app.model.realm.DeviceRecord;

import com.dalbelix.kdex.ServiceParser;
import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;
import com.dalbelix.kdex.appsettings.pojo.ServiceCharacteristic;
import com.dalbelix.kdex.appsettings.pojo.ServiceData;
import com.dalbelix.kdex.ble.jni.JniInterface;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.managers.SharedStateHolder;

import events.WbgtSettingsEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import json.JsonMapper;

import org.threeten.bp.LocalDateTime;

import settings.SettingId;

import thermal.units.CharacteristicRegistry;
import thermal.units.MeasurementUnits;
import thermal.units.SettingsMap;

import timber.log.Timber;

import timer.DeviceCommandTimerThread;

/**
 * Stands in for the missing device.DeviceConnection: the connected-meter model (one per meter),
 * holding its identity, its model settings, the GATT link (GattCommunicator), the native
 * mass-data link (JniInterface), the characteristic registry, settings and current measurements.
 * Callers read the same values under several names (address/deviceId/identifier/serialNumber...,
 * executor/scheduler, nativeLink/commands/socket...); the aliases are filled together here and
 * re-synchronised whenever this class runs (connect, setup, characteristic data, persist).
 * Every instance is a {@link DeviceInfo2}.
 */
public abstract class DeviceConnection extends devices.DeviceInfo2 {

    // ---- identity: the BLE address is the key, stored under every name callers use ----
    public String address;
    /**
     * Set only in the constructor, like identifier, serialNumber, serial, deviceAddress,
     * deviceName, model and cacheKey, and all of them hold the BLE address.
     */
    public String deviceId;
    public String identifier;
    public String serialNumber;
    public String serial;
    public String deviceAddress;
    public String deviceName;
    /**
     * Holds the BLE address, not a model string; the model string comes from
     * DeviceDetails.getModel().
     */
    public String model;
    public String cacheKey;
    /** Display name (advertised or user given). */
    public String name;
    /**
     * vendor, deviceModel and label get the display name at construction, and no method of this
     * class updates them afterwards.
     */
    public String vendor;
    public String deviceModel;
    public String label;
    /** Firmware version text of the device ("" until known). */
    public String version = "";

    /**
     * Used to open the GATT connection and to look up string resources in getStatusResourceName().
     */
    public final Context context;
    /** Per-device copy of the model settings; replaced when the device reports another model. */
    public DeviceAppSettings appSettings;
    /** Path of the product image / session settings file for the current model. */
    public String sessionSettings;
    /** Cached local path of the product image, filled by the lists that show it. */
    public String imageUri;

    // ---- views over the model settings (all the same view) ----
    public final DeviceConfig config;
    /**
     * All these final views are the single DeviceConfig created in the constructor, so state read
     * through any of them is shared.
     */
    public final DeviceConfig features;
    public final DeviceConfig info;
    public final DeviceConfig deviceConfig;
    public final DeviceConfig descriptor;
    public final DeviceConfig product;
    public final DeviceConfig recordHolder;
    public final DeviceConfig infoSource;
    public final DeviceConfig capabilities;
    public final DeviceConfig settings;
    public final DeviceConfig serviceConfig;
    public final DeviceConfig transport;
    public final DeviceConfig details;
    public final DeviceConfig flags;
    /**
     * Starts out holding the same view as the fields above; nothing in this class replaces it.
     */
    public final java.util.concurrent.atomic.AtomicReference<DeviceConfig> currentDevice;

    // ---- links ----
    public final GattCommunicator gattCommunicator;
    /**
     * Same communicator as gattCommunicator.
     */
    public final GattCommunicator gatt;
    /** Native mass-data link; created when a connection starts. */
    public JniInterface nativeLink;
    /**
     * These aliases are filled only by setNativeLink(), so assigning nativeLink directly leaves
     * them pointing at the previous link.
     */
    public JniInterface commands;
    public JniInterface commandSender;
    public JniInterface socket;
    public JniInterface connection;
    public JniInterface deviceService;
    public JniInterface calculator;
    public JniInterface pressureCalculator;
    public JniInterface eventSender;
    /**
     * Null when the session manager threw at construction, so callers must handle a missing
     * mapper.
     */
    public final JsonMapper jsonParser;
    /**
     * Bound to the main looper, so the connect timeout runs on the UI thread.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every connect(); it is removed before each re-post and on disconnect, so at most
     * one timeout is pending.
     */
    public Runnable connectTimeoutRunnable;
    /** Runs the connection sequence; a new one is prepared for every connection. */
    public ConnectionSetup connectionSetup;
    /**
     * syncAliases() copies this into scheduler, and disconnect() shuts down scheduler, so a newly
     * set executor is seen as scheduler only after the next sync.
     */
    public ScheduledThreadPoolExecutor executor;
    public ScheduledExecutorService scheduler;
    public DeviceCommandTimerThread timerThread;

    // ---- characteristic registry (same object under three names) ----
    public CharacteristicRegistry characteristicRegistry;
    /**
     * profile, characteristics, w2UUIDSet and protocolInfo are re-pointed at
     * characteristicRegistry by every syncAliases() call.
     */
    public CharacteristicRegistry profile;
    public CharacteristicRegistry characteristics;
    /**
     * Scanned by profileHasSetting() for Settings characteristics, which decides hasLogInterval.
     */
    public ArrayList<ServiceData> serviceDataList = new ArrayList<>();
    public HashSet<Integer> measurementStatusBits = new HashSet<>();

    // ---- settings read from the device (same map under three names) ----
    public final SettingsMap settingsMap = new SettingsMap();
    /**
     * The same instance as settingsMap, so a write through one name is visible through all three.
     */
    public final SettingsMap deviceSettings = settingsMap;
    public final SettingsMap settingsStore = settingsMap;

    // ---- measurements (same list under three names, see syncAliases) ----
    public measurements.AlertList measurements;
    /**
     * Set from alertList when that list is a readings.AlertList; otherwise a new list is created
     * once and kept.
     */
    public readings.AlertList readings;

    // ---- WBGT settings reported by the device (same value under three names) ----
    public WbgtSettingsEvent wbgtSettings;
    /**
     * limits and thresholds are assigned together with wbgtSettings in setWbgtSettings().
     */
    public WbgtSettingsEvent limits;
    public WbgtSettingsEvent thresholds;

    // ---- connection state ----
    public boolean connected;
    /**
     * True from connect() until disconnect() or the timeout clears it; it also makes connect() and
     * toggleConnection() treat the device as busy.
     */
    public boolean connecting;
    public boolean wasConnected;
    /**
     * Set by disconnect() and cleared when connect() starts a new attempt.
     */
    public boolean disconnectRequested;
    public boolean userDisconnected;
    public boolean ready;
    public boolean readySignaled;
    public boolean readyReceived;
    public boolean indicationsEnabled;
    public boolean notificationsEnabled;
    /**
     * Starts true and changes only when syncAliases() can compare the firmware version with the
     * model's minimum.
     */
    public boolean aboveMinFw = true;
    public boolean hasBatteryService;
    public boolean hasDeviceInfoService;
    public boolean hasMassDataService;
    public boolean hasCustomServices;
    public boolean hasBeaconCommand;
    public boolean supportsBleVersion;
    /**
     * Recomputed by syncAliases() from whether the GATT link exposes the mass-data characteristic.
     */
    public boolean newMassDataProtocol;
    public boolean massDataEnabled;
    public boolean dbInserted;
    public boolean dbPending = true;
    public boolean supportsSnapshot;
    /** The model's BLE profile has a Settings characteristic: its settings can be written. */
    public boolean hasSettings;
    /** The model's Settings characteristic carries the log interval (SettingId.LogInterval). */
    public boolean hasLogInterval;
    /** The device's log can be downloaded now (connected, mass-data link enabled). */
    public boolean syncEnabled;
    public boolean sessionRecording;
    public boolean recording;
    /**
     * getSignalStrength() reads this field as the RSSI in dBm.
     */
    public int connectionPriority;
    public int batteryLevel = -1;
    public int batteryStatus;
    /** The characteristic registry, as the setting commands take it (CommandFactory's uuidSet). */
    public Object w2UUIDSet;
    public Object protocolInfo;

    /**
     * The name and address go into every alias. The settings are copied, then the shared view and
     * the GATT communicator are created and this meter's stored alert events are loaded, and
     * finally the aliases and the image path are resolved.
     */
    public DeviceConnection(Context context, String name, String address, DeviceAppSettings settings) {
        this.context = context;
        this.name = name;
        this.vendor = name;
        this.deviceModel = name;
        this.label = name;
        this.headline = name;
        this.displayName = name;
        this.address = address;
        this.deviceId = address;
        this.identifier = address;
        this.serialNumber = address;
        this.serial = address;
        this.deviceAddress = address;
        this.deviceName = address;
        this.model = address;
        this.cacheKey = address;
        // A private copy keeps per-device writes, such as persist() setting fwVersion, out of the
        // settings object passed in; if copying throws, the passed object itself is shared.
        this.appSettings = copyOf(settings);
        DeviceConfig view = new DeviceConfig(this);
        config = view;
        features = view;
        info = view;
        deviceConfig = view;
        descriptor = view;
        product = view;
        recordHolder = view;
        infoSource = view;
        capabilities = view;
        this.settings = view;
        serviceConfig = view;
        transport = view;
        details = view;
        flags = view;
        currentDevice = new java.util.concurrent.atomic.AtomicReference<>(view);
        deviceState = view;
        // A failure to get the mapper is logged and construction continues with a null jsonParser.
        JsonMapper mapper = null;
        try {
            mapper = SessionManager.getInstance().gson;
        } catch (RuntimeException e) {
            Timber.w(e, "No JSON mapper available for %s", address);
        }
        jsonParser = mapper;
        gattCommunicator = new GattCommunicator(context, this);
        gatt = gattCommunicator;
        alertList = new alerts.AlertList();
        // The events are keyed by address before load(), so load() reads the events stored for
        // this meter.
        alertEvents.deviceId = address;
        alertEvents.load();
        // Must come after the communicator is created, because syncAliases() calls
        // gattCommunicator.findCharacteristic().
        syncAliases();
        updateImage();
    }

    /** A per-device copy of the model settings (the shared object when it cannot be copied). */
    private static DeviceAppSettings copyOf(DeviceAppSettings settings) {
        // A null settings object yields null, so appSettings may be null and later code checks for
        // it.
        if (settings == null) return null;
        try {
            return new DeviceAppSettings(settings);
        } catch (RuntimeException e) {
            return settings;
        }
    }

    /** Called with 0 (disconnected), 1 (connecting) or 2 (connected) when the link changes here. */
    protected void onLinkStateChanged(int state) {
    }

    /** Reports a GATT operation error: op 1 write, 2 read, 3 notifications, 4 RSSI; code says why. */
    public static void reportError(int operation, int code) {
        // Codes outside 1–4 are logged as "operation N" rather than rejected.
        String op;
        switch (operation) {
            case 1: op = "write"; break;
            case 2: op = "read"; break;
            case 3: op = "notification"; break;
            case 4: op = "rssi"; break;
            default: op = "operation " + operation;
        }
        Timber.e("BLE %s failed with error %d", op, code);
    }

    /** Connected and through the connection sequence. */
    public boolean isReady() {
        return connected && ready;
    }

    /** Mass-data link enabled by the connection sequence. */
    public boolean isMassDataReady() {
        return connected && massDataEnabled;
    }

    /** Stored in the device database by the connection sequence. */
    public boolean isAdded() {
        return dbInserted;
    }

    /** Signal strength 0..100 from the last RSSI reading. */
    public int getSignalStrength() {
        // Linear mapping: -100 dBm or lower gives 0, -50 or higher gives 100, and -75 gives (-75 +
        // 100) * 2 = 50.
        int rssi = connectionPriority;
        if (rssi <= -100) return 0;
        if (rssi >= -50) return 100;
        return (rssi + 100) * 2;
    }

    /** Replaces the model settings of this device (e.g. with saved ones). */
    public void setAppSettings(DeviceAppSettings settings) {
        // Unlike the constructor, this does not copy the settings. The following calls recompute
        // aboveMinFw and the capability flags, then rebuild the image path.
        appSettings = settings;
        syncAliases();
        updateImage();
    }

    /** Sets the path of the device's session settings / image file. */
    public void setConnection(String path) {
        sessionSettings = path;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getName() {
        return name;
    }

    public DeviceAppSettings getAppSettings() {
        return appSettings;
    }

    /** Stores the WBGT settings last reported by the device. */
    public void setWbgtSettings(WbgtSettingsEvent event) {
        wbgtSettings = event;
        limits = event;
        thresholds = event;
    }

    public List getAlerts() {
        return alertEvents.eventsList;
    }

    public List getAlertInfos() {
        return alertEvents.eventsList;
    }

    /**
     * Name of the string resource ("wbgt_zone_&lt;zone id&gt;") for the WBGT guideline zone the device
     * is set to; null while the device has not reported its WBGT settings or the app has no such
     * string.
     */
    @Override
    public String getStatusResourceName() {
        WbgtSettingsEvent w = wbgtSettings;
        if (w == null || context == null) return null;
        // For example, zone id 3 gives "wbgt_zone_3"; getIdentifier returns 0 when no such string
        // exists, and this method then returns null.
        String resource = "wbgt_zone_" + w.getZoneId();
        return context.getResources().getIdentifier(resource, "string", context.getPackageName()) != 0 ? resource : null;
    }

    public String getLabelResourceName() {
        return getStatusResourceName();
    }

    public String getWbgtSummary() {
        return getStatusResourceName();
    }

    // ---------------------------------------------------------------- connection control

    /** Connects when idle, disconnects (on user request) when connected or connecting. */
    public void toggleConnection() {
        if (connected || connecting) {
            // Records that the user asked for the disconnect before disconnect() runs.
            userDisconnected = true;
            disconnect();
        } else {
            userDisconnected = false;
            connect();
        }
    }

    /**
     * Opens the GATT link: prepares the native mass-data link and the connection sequence,
     * registers the device with the shared device list, and starts a direct LE connection with
     * a 35 s timeout. The result arrives through GattCommunicator (ConnectionEvent).
     */
    public synchronized void connect() {
        // Does nothing when the device is already connecting or connected, or when Bluetooth is
        // off or missing; it is synchronized with disconnect() so their state changes do not
        // interleave.
        if (connected || connecting) return;
        BluetoothAdapter adapter = gattCommunicator.adapter;
        if (adapter == null || !adapter.isEnabled()) {
            Timber.w("Cannot connect to %s: Bluetooth is off", address);
            return;
        }
        // The device joins the shared list before the attempt, so it is listed even if the
        // connection fails.
        SharedStateHolder.getInstance().addItem((DeviceInfo2) this);
        // The native link is created once per object and reused. A LinkageError from a missing
        // native library is logged, and GATT still connects with nativeLink left null.
        if (nativeLink == null) {
            try {
                setNativeLink(new JniInterface(this));
            } catch (LinkageError e) {
                Timber.e(e, "Native mass-data library unavailable for %s", address);
            }
        }
        // A fresh sequence object per attempt, so state from an earlier connection is not carried
        // over.
        connectionSetup = new ConnectionSetup(this);
        connecting = true;
        onLinkStateChanged(1);
        disconnectRequested = false;
        // Clearing ready keeps isReady() false until the new connection sequence completes.
        ready = false;
        readySignaled = false;
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(address);
        gattCommunicator.device = bluetoothDevice;
        // Marks the attempt as pending; the timeout compares this with 0 to tell a pending attempt
        // from one that already failed.
        gattCommunicator.connectionState = 1;
        gattCommunicator.connectStartTime = SystemClock.elapsedRealtime();
        // Cancels any earlier timeout before a new one replaces the field, because once the field
        // is overwritten that runnable can no longer be removed.
        timeoutHandler.removeCallbacks(connectTimeoutRunnable);
        connectTimeoutRunnable = () -> {
            // Checked when the timeout fires: a connection that completed within 35 s is left
            // alone.
            if (!connected) {
                connecting = false;
                onLinkStateChanged(0);
                // A failed attempt has already reset the link (state 0); one still pending is
                // given up here and reported as a timeout (8).
                if (gattCommunicator.connectionState != 0) {
                    Timber.w("Connection to %s timed out", address);
                    gattCommunicator.resetConnection(8, true);
                }
            }
        };
        timeoutHandler.postDelayed(connectTimeoutRunnable, 35000L);
        // API 23 and later can request LE transport explicitly; older versions use the platform's
        // default transport.
        gattCommunicator.gatt = Build.VERSION.SDK_INT >= 23
                ? bluetoothDevice.connectGatt(context, false, gattCommunicator.gattCallback, BluetoothDevice.TRANSPORT_LE)
                : bluetoothDevice.connectGatt(context, false, gattCommunicator.gattCallback);
    }

    /** Closes the GATT link; GattCommunicator posts the disconnect event. */
    public synchronized void disconnect() {
        // Flags are cleared first so isReady(), syncEnabled and firmwareUpdatable read false at
        // once. Cancelling the timeout stops it from resetting the link after the disconnect.
        disconnectRequested = true;
        onLinkStateChanged(0);
        connecting = false;
        ready = false;
        syncEnabled = false;
        firmwareUpdatable = false;
        timeoutHandler.removeCallbacks(connectTimeoutRunnable);
        if (scheduler != null) scheduler.shutdownNow();
        if (nativeLink != null) nativeLink.disconnectJni();
        // With no remote device ever set there is no GATT link to close, so the device is just
        // marked disconnected.
        if (gattCommunicator.device == null) {
            connected = false;
            return;
        }
        gattCommunicator.disconnect();
    }

    /** Drops the link for good (app shutdown). */
    public void release() {
        // After disconnecting, the link is reset with code 0 and the worker looper is quit;
        // quitSafely lets messages that are already due run first.
        disconnect();
        gattCommunicator.resetConnection(0, false);
        gattCommunicator.workerHandler.getLooper().quitSafely();
    }

    /** Writes a command to a characteristic of the device (at most 20 bytes are sent). */
    public void sendCommand(byte[] bytes, UUID serviceUuid, UUID characteristicUuid, String errorMessage) {
        // Null bytes or a missing connection send nothing; the caller's errorMessage is only
        // logged with the address.
        if (bytes == null || !connected) {
            Timber.w("%s (%s)", errorMessage, address);
            return;
        }
        gattCommunicator.writeCharacteristic(serviceUuid, characteristicUuid, bytes);
    }

    public void writeCharacteristic(byte[] bytes, UUID serviceUuid, UUID characteristicUuid, String errorMessage) {
        sendCommand(bytes, serviceUuid, characteristicUuid, errorMessage);
    }

    public void writeCharacteristic(byte[] bytes, UUID serviceUuid, BluetoothGattCharacteristic characteristic, String errorMessage) {
        // A null characteristic passes a null UUID on to the write.
        sendCommand(bytes, serviceUuid, characteristic == null ? null : characteristic.getUuid(), errorMessage);
    }

    /**
     * Keep every alias assignment here so the JNI link is reachable under all its names.
     */
    void setNativeLink(JniInterface link) {
        nativeLink = link;
        commands = link;
        commandSender = link;
        socket = link;
        connection = link;
        deviceService = link;
        calculator = link;
        pressureCalculator = link;
        eventSender = link;
    }

    // ---------------------------------------------------------------- data

    /**
     * Decodes a measurement characteristic (field codes and units from the service definition)
     * into the current measurement list.
     */
    public void handleCharacteristic(ServiceCharacteristic characteristic, byte[] value) {
        // The sync runs first so that alertList exists and its aliases point at it before values
        // are written.
        syncAliases();
        List<MeasurementUnits> values = ServiceParser.getInstance().parseMeasurements(characteristic, value);
        LocalDateTime now = LocalDateTime.now();
        for (MeasurementUnits unit : values) {
            alertList.put(unit);
        }
        // The timestamp and the alert check run even when nothing was decoded; the event is posted
        // only for a non-empty result.
        alertList.timestamp = now;
        alertEvents.check(this, values);
        if (!values.isEmpty()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new events.MeasurementsReadEvent(deviceId, values, now));
        }
    }

    /** Copies the device-reported identification into the model settings and the stored record. */
    public void persistSettings() {
        persist();
    }

    /** Saves identification values (record view) into the model settings and the Realm record. */
    public void persist() {
        // publish() copies the identification values to the display fields before they are copied
        // into the model settings.
        DeviceDetails record = recordHolder.record();
        record.publish();
        com.dalbelix.kdex.appsettings.pojo.DeviceInfo pojo = appSettings == null ? null : appSettings.getDeviceInfo();
        if (pojo != null) {
            // Only non-null values overwrite, so a version the device has not reported keeps its
            // earlier setting.
            if (record.firmwareVersion != null) pojo.fwVersion = record.firmwareVersion;
            if (record.hardwareVersion != null) pojo.hwVersion = record.hardwareVersion;
            // The Bluetooth version the meter reports over mass data (JniInterface, type 2) when no
            // ProfileVersion characteristic gave one: the firmware checks compare it.
            if (record.bootVersion != null && pojo.bleVersion == null) pojo.bleVersion = record.bootVersion;
            // version mirrors fwVersion, or "" when fwVersion is null; without device info it
            // keeps its old value.
            version = pojo.fwVersion == null ? "" : pojo.fwVersion;
        }
        updateImage();
        // Copied into final locals because the transaction callback captures them; appVersion is
        // the serial text that DeviceDetails also shows as the device id.
        final String serialText = pojo == null ? null : pojo.appVersion;
        final String fw = version;
        try {
            // The Realm instance is closed in finally. Only an existing record with this deviceId
            // is updated, and none is created when it is missing. Realm errors are logged, not
            // thrown.
            Realm realm = Realm.getDefaultInstance();
            try {
                final DeviceRecord stored = realm.where(DeviceRecord.class).equalTo("deviceId", deviceId).findFirst();
                if (stored != null) {
                    realm.executeTransaction(new io.realm.M_2() {
                        @Override
                        public void l(Realm r) {
                            if (serialText != null) stored.setSerial(serialText);
                            stored.setFirmware(fw);
                        }
                    });
                }
            } finally {
                realm.close();
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Could not store identification of %s", address);
        }
        syncAliases(); // the firmware read decides aboveMinFw (CheckMinFw)
    }

    /**
     * Points every alias at the current value: the registry, the measurement list, the executor,
     * the image location and the per-device flags derived from the model settings.
     */
    public final synchronized void syncAliases() {
        // The registry is linked before its aliases and the flags derived from it are read.
        if (characteristicRegistry != null) characteristicRegistry.link();
        profile = characteristicRegistry;
        characteristics = characteristicRegistry;
        w2UUIDSet = characteristicRegistry;
        protocolInfo = characteristicRegistry;
        hasBeaconCommand = characteristicRegistry != null && characteristicRegistry.beaconCommand != null;
        // Setting commands go to the registry's first Settings characteristic (CommandFactory).
        hasSettings = characteristicRegistry != null && characteristicRegistry.settings != null
                && !characteristicRegistry.settings.isEmpty();
        // Needs both conditions: a Settings characteristic in the registry, and LogInterval's code
        // among the field codes of the service definitions.
        hasLogInterval = hasSettings && profileHasSetting(SettingId.LogInterval.code);
        scheduler = executor;
        // Guarantees a non-null alertList, which handleCharacteristic() writes into.
        if (alertList == null) alertList = new alerts.AlertList();
        if (alertList instanceof readings.AlertList) {
            readings = (readings.AlertList) alertList;
        } else if (readings == null) {
            readings = new alerts.AlertList();
        }
        measurements = alertList;
        // Devices with the current mass-data service use the new protocol, others the legacy one.
        newMassDataProtocol = gattCommunicator.findCharacteristic(
                uuids.MassDataUuids.SERVICE_UUID, uuids.MassDataUuids.CHARACTERISTIC_UUID) != null;
        // Snapshots, BLE-version requests, log sync and firmware updates go over the mass-data link.
        supportsSnapshot = hasMassDataService;
        supportsBleVersion = hasMassDataService;
        // Both flags are recomputed from the current state on every call, so they follow connected
        // without separate bookkeeping.
        syncEnabled = connected && massDataEnabled;
        firmwareUpdatable = connected && hasMassDataService;
        if (appSettings != null) {
            com.dalbelix.kdex.appsettings.pojo.DeviceInfo pojo = appSettings.getDeviceInfo();
            if (pojo != null && pojo.getMinDeviceFw() != null && pojo.fwVersion != null) {
                // Compared only when the minimum and the current firmware version are both known;
                // otherwise aboveMinFw keeps its last value.
                aboveMinFw = app.util2.WeatherUtils.parseDecimal(pojo.fwVersion)
                        >= app.util2.WeatherUtils.parseDecimal(pojo.getMinDeviceFw());
            }
        }
    }

    /** True when a Settings characteristic of the device's service definitions lists this setting code. */
    private boolean profileHasSetting(int code) {
        // Iterates over a snapshot of the list and skips null entries and characteristics without
        // field codes; with no match, or an empty list, the result is false.
        for (ServiceData serviceData : new ArrayList<>(serviceDataList)) {
            if (serviceData == null || serviceData.getCharacteristics() == null) continue;
            for (ServiceCharacteristic characteristic : serviceData.getCharacteristics()) {
                if (!"Settings".equals(characteristic.getType()) || characteristic.getFieldNameCodes() == null) continue;
                for (int nameCode : characteristic.getFieldNameCodes()) {
                    if (nameCode == code) return true;
                }
            }
        }
        return false;
    }

    private void updateImage() {
        // Does nothing without model settings or a product image. If the path cannot be built, the
        // raw image value is used, and sessionSettings takes the image path only while it is still
        // null.
        if (appSettings == null || appSettings.getDeviceInfo() == null) return;
        String image = appSettings.getDeviceInfo().getProductImageUrl();
        if (image == null) return;
        try {
            imageUrl = SessionManager.getInstance().buildFilePath(image);
        } catch (RuntimeException e) {
            imageUrl = image;
        }
        if (sessionSettings == null) sessionSettings = imageUrl;
    }
}
