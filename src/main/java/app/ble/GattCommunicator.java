/*
 * Runs one Bluetooth LE GATT link to a device on behalf of a DeviceConnection session. It turns
 * read, write and notification requests into queued tasks and handles GATT results that arrive as
 * Handler messages. Requests go into commandQueue, and processNextCommand posts only the queue
 * head to the main thread, so one command is in flight until completeCommand removes it and starts
 * the next. handleMessage is the callback for both a worker-thread handler and a main-thread
 * handler; it reacts to connection state changes, service discovery, reads, writes, descriptor
 * writes and priority changes, updating the session and posting EventBus events. A disconnect or
 * failure goes through resetConnection, which closes the BluetoothGatt and empties the queue, and
 * can then call handleDisconnected, which tears down session state.
 */
package app.ble;

import app.typeparse.MultiTypeWrapper;

import app.nativelib.CharacteristicWriteTask;
import app.nativelib.DescriptorWriteTask;

import command.BeaconCommand;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.dalbelix.kdex.ServiceParser;
import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;
import com.dalbelix.kdex.appsettings.pojo.ServiceCharacteristic;
import com.dalbelix.kdex.appsettings.pojo.ServiceData;
import com.dalbelix.kdex.managers.ProxyHandler;
import com.dalbelix.kdex.managers.ServiceRegistry;
import com.dalbelix.kdex.managers.SessionManager;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import events.BatteryLevelEvent;
import events.CharacteristicReadEvent;
import events.ConnectionEvent;
import events.ConnectionPriorityEvent;
import events.DeviceHolder;
import events.DeviceNameEvent;

import org.greenrobot.eventbus.EventBus;

import strings.StringFactory;

import app.camera.CameraHelpers;

import device.DeviceConnection;

import logging.AppLog;
import logging.Logger;

import codec.datatype.DataType;

import thermal.units.CharacteristicRegistry;
import thermal.units.SettingsEntry;
import thermal.units.SettingsMap;

import characteristics.BasicCharacteristic;
import characteristics.CharacteristicList;
import characteristics.MeasurementStatusCharacteristic;
import characteristics.MultiMeasurementCharacteristic;
import characteristics.NameCharacteristic;
import characteristics.SettingsCharacteristic;
import characteristics.SingleMeasurementCharacteristic;

import timer.CommandTimerTask;
import timer.DeviceCommandTimerThread;

import uuids.ClientConfigDescriptor;
import uuids.LegacyMassDataUuids;
import uuids.MassDataUuids;

import app.errors.DataException;

import app.futures.FutureCallbackTask;

import tasks.DelayedCallback;

import alerts.AlertList;

import profiles.ServiceParseException;

/**
 * Serves as the Handler.Callback for both of its handlers, so each message number below is handled
 * here whichever handler delivered it; gattCallback is built with a reference back to this
 * instance.
 */
public final class GattCommunicator implements Handler.Callback {

    public final Context context;
    /**
     * Handler on the BLE-Worker thread. Message 5 (connection setup) is sent through it after
     * service discovery, and the delayed task after a clean disconnect is posted on it.
     */
    public final Handler workerHandler;
    /**
     * Handler on the main looper; queued commands, the post-connect DelayedGattTask and the
     * disconnect callback all run through it.
     */
    public final Handler mainHandler;
    /**
     * Session whose flags, registries, timer thread and settings are filled by message 5 and
     * cleared by handleDisconnected.
     */
    public final DeviceConnection deviceSession;
    /**
     * Null when the platform has no Bluetooth adapter; readCharacteristic and writeCharacteristic
     * check it before queuing anything.
     */
    public final BluetoothAdapter adapter;

    /**
     * FIFO of Runnable GATT commands. The head stays in the queue while it runs and is removed
     * only by completeCommand, so peek shows the running command or, when idle, the next one.
     */
    public final ConcurrentLinkedQueue commandQueue;
    /**
     * True from the moment processNextCommand posts the head until completeCommand or a reset
     * clears it; while it is true, new requests only join the queue.
     */
    public boolean commandInFlight;
    public Runnable scheduledTask;
    /**
     * The post-connect DelayedGattTask still waiting on mainHandler, kept so that a failed state
     * change can cancel it with removeCallbacks.
     */
    public Runnable pendingTask;
    /**
     * Device whose name and address appear in logs and disconnect reports; the disconnect, reset
     * and state-change paths call its methods directly, so it has to be set before they run.
     */
    public BluetoothDevice device;
    /**
     * Open GATT client, or null when not connected. resetConnection closes and clears it, and
     * processNextCommand refuses to run commands while it is null.
     */
    public BluetoothGatt gatt;
    /**
     * Uses the BluetoothProfile numbering: 0 disconnected, 1 connecting, 2 connected, 3
     * disconnecting. It is set from state-change messages, disconnect and resetConnection.
     */
    public int connectionState;

    /**
     * Start of the current connection attempt, in SystemClock.elapsedRealtime milliseconds;
     * message 17 subtracts it to report connect time and to tell a timeout apart from an error.
     */
    public long connectStartTime;
    /**
     * UUIDs of characteristics whose CCC descriptor was last written successfully with a nonzero
     * first byte; message 18 adds and removes entries.
     */
    public final HashSet notifyingCharacteristics = new HashSet();
    public final GattEventCallback gattCallback = new GattEventCallback(this);

    /**
     * Starts the worker thread before creating workerHandler, because HandlerThread.getLooper
     * returns null for a thread that has not been started. Both handlers use this object as their
     * callback, and the connection starts in state 0 with an empty, idle queue.
     */
    public GattCommunicator(Context context, DeviceConnection deviceSession) {
        HandlerThread thread;
        thread = new HandlerThread("BLE-Worker");

        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(
                "bluetooth");
        thread.start();
        this.workerHandler = new Handler(thread.getLooper(), this);
        this.mainHandler = new Handler(Looper.getMainLooper(), this);
        adapter = manager.getAdapter();
        commandQueue = new ConcurrentLinkedQueue();
        commandInFlight = false;
        connectionState = 0;
        AppLog.logger.info("Created new GattCommunicator", new Object[0]);
        this.deviceSession = deviceSession;
    }

    /**
     * Drops the link without waiting for further callbacks. The state goes to 0, the GATT client
     * is closed and released, and every queued command is discarded with the in-flight flag
     * cleared, so the next connection starts from an empty queue. Only when shouldNotify is true
     * does it run handleDisconnected with the given status; message 17 passes false on a clean
     * disconnect and true on failures.
     */
    public final void resetConnection(int status, boolean shouldNotify) {
        connectionState = 0;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        commandQueue.clear();
        commandInFlight = false;
        if (shouldNotify) {
            handleDisconnected(status, device.getName());
        }
    }

    /**
     * Marks the running command as done: clears the flag, removes the head that processNextCommand
     * peeked, then starts the next one. The order matters, because processNextCommand does nothing
     * while the flag is still true. Message 18 calls this after every descriptor write, whether or
     * not the write succeeded.
     */
    public final void completeCommand() {
        commandInFlight = false;
        commandQueue.poll();
        processNextCommand();
    }

    /**
     * When connected (2) or connecting (1), moves to state 3 and posts a DelayedCallback built
     * with 12 on the main handler, so the teardown happens later on the main thread. In any other
     * state there is no link to close, so it reports the disconnect at once with the fixed status
     * 999.
     */
    public final void disconnect() {
        if (connectionState == 2 || connectionState == 1) {
            connectionState = 3;
            mainHandler.post(new DelayedCallback(this, 12));
            return;
        }
        handleDisconnected(999, device.getName());
    }

    /**
     * Returns null in three cases: no GATT client, the service UUID not among the discovered
     * services, or the characteristic missing from that service. Callers turn the null into an
     * error code.
     */
    public final BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service;
        if (gatt != null) {
            service = gatt.getService(serviceUuid);
        } else {
            service = null;
        }
        if (service != null) {
            return service.getCharacteristic(characteristicUuid);
        }
        return null;
    }

    /**
     * Runs under the instance lock so that two callers cannot both see the queue idle and start
     * two commands. When nothing is in flight, it wraps the queue head in a TaskRunner, posts it
     * to the main thread and sets the flag; an empty queue leaves the flag false. If the GATT
     * client is gone, every queued command is dropped instead, since none of them could run.
     */
    public final void processNextCommand() {
        ConcurrentLinkedQueue queue = commandQueue;
        synchronized (this) {
            if (!commandInFlight) {
                if (gatt == null) {
                    AppLog.logger.warning("BluetoothGatt is 'null' for device '%s', clearing command queue", new Object[]{device.getAddress()});
                    commandQueue.clear();
                    commandInFlight = false;
                    return;
                }
                // peek, not poll: completeCommand removes this entry once its result has been
                // handled.
                Runnable next = (Runnable) queue.peek();
                if (next != null) {
                    commandInFlight = true;
                    mainHandler.post(new app.task.TaskRunner(21, this, next, false));
                }
            }
        }
    }

    /**
     * Tears down session state after a link loss. It shuts down the session executor, asks the
     * timer thread to stop, clears the connected, notification and indication flags, and posts a
     * ConnectionEvent with connected set to false.
     */
    public final void handleDisconnected(int status, String deviceName) {
        DeviceConnection deviceSession = this.deviceSession;
        Logger logger;
        EventBus eventBus;
        boolean wasConnected;

        logger = AppLog.logger;
        Object[] formatArgs = {deviceName, status};
        logger.info("Disconnected from device (%s) with status %d", formatArgs);
        logger.info("onDisconnected()");
        if (deviceSession.executor != null) {
            deviceSession.executor.shutdownNow();
        }
        // Read before it is cleared, so that the event can report whether the session counted as
        // connected before this disconnect.
        wasConnected = deviceSession.wasConnected;
        deviceSession.connected = false;
        deviceSession.wasConnected = false;
        deviceSession.indicationsEnabled = false;
        deviceSession.notificationsEnabled = false;
        if (deviceSession.timerThread != null) {
            // Only sets a request flag; the thread itself has to notice the flag and stop.
            deviceSession.timerThread.stopRequested = true;
        }
        eventBus = EventBus.getDefault();
        ConnectionEvent ev = new ConnectionEvent(deviceSession, false);
        ev.wasConnected = wasConnected;
        eventBus.post(ev);
    }

    /**
     * Only logs the new state; message 18 has already updated notifyingCharacteristics before
     * calling this.
     */
    public final void onNotificationStateChanged(boolean enabled, UUID characteristicUuid) {
        if (enabled) {
            AppLog.logger.info("Notify/Indicate ENABLED for characteristic %s", new Object[]{characteristicUuid.toString()});
        } else {
            AppLog.logger.info("Notify/Indicate DISABLED for characteristic %s", new Object[]{characteristicUuid.toString()});
        }
    }

    /**
     * The checks run in a fixed order, and the first failure is reported as category 2 with a
     * code: 3 no adapter, 4 no GATT client, 1 characteristic not found, 10 characteristic not
     * readable. For example, with gatt null the lookup above also returns null, but the result is
     * code 4 rather than 1, because the GATT check comes first. On success the read is queued
     * behind any pending commands instead of being issued directly.
     */
    public final void readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        int errorCode;

        if (adapter == null) {
            AppLog.logger.info("GattCommunicator - readCharacteristic() - BluetoothAdapter not initialized", new Object[0]);
            errorCode = 3;
        } else if (gatt == null) {
            AppLog.logger.warning("BluetoothGatt is 'null', ignoring read request", new Object[0]);
            errorCode = 4;
        } else if (characteristic == null) {
            AppLog.logger.warning("Characteristic is 'null', ignoring read request", new Object[0]);
            errorCode = 1;
        } else {
            int props = characteristic.getProperties();
            // Bit 0x02 is BluetoothGattCharacteristic.PROPERTY_READ.
            if ((props & 2) == 0) {
                AppLog.logger.warning("Characteristic does not have READ property", new Object[0]);
                errorCode = 10;
            } else {
                commandQueue.add(new FutureCallbackTask(16, this, characteristic, false));
                AppLog.logger.info("Enqueueing READ command", new Object[0]);
                processNextCommand();
                return;
            }
        }
        DeviceConnection.reportError(2, errorCode);
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // Runs on the worker thread when message 13 sends it, one second after service
            // discovery. It cancels the connect timeout and links the native side, then rebuilds
            // all per-connection state from scratch: alerts, status bits, a fresh characteristic
            // registry, service flags, a new timer thread and the parsed custom service
            // definitions. The ConnectionEvent is posted only after all of this, so listeners see
            // a fully built registry.
            case 5: { // device connected
                String connectedName = (String) message.obj;
                DeviceConnection connection = this.deviceSession;
                Logger connLogger = AppLog.logger;
                connLogger.info("Connected to device: %s", new Object[]{connectedName});
                connection.timeoutHandler.removeCallbacks(connection.connectTimeoutRunnable);
                connection.connected = true;
                connection.disconnectRequested = false;
                connection.nativeLink.connectJni();
                connection.alertList = new AlertList();
                connection.measurementStatusBits = new HashSet<>();
                CharacteristicRegistry registry = new CharacteristicRegistry();
                registry.measurementStatus = new CharacteristicList();
                registry.singleMeasurements = new CharacteristicList();
                registry.multiMeasurements = new CharacteristicList();
                registry.settings = new CharacteristicList();
                registry.commands = new CharacteristicList();
                connection.characteristicRegistry = registry;
                // These flags come from the configured service names, not from the services that
                // discovery found on the device.
                connection.hasBatteryService = connection.serviceConfig.getServiceNames().contains("Battery");
                connection.hasDeviceInfoService = connection.serviceConfig.getServiceNames().contains("DeviceInfo");
                connection.hasMassDataService = connection.serviceConfig.getServiceNames().contains("NkMassData");
                List<String> customServices = connection.serviceConfig.getCustomServiceNames();
                // A first entry that is an empty string does not count as a custom service; this
                // flag is only ever set to true here and is never reset in this method.
                if (!customServices.isEmpty() && customServices.get(0).length() > 0) {
                    connection.hasCustomServices = true;
                }
                connection.readyReceived = false;
                // A timer thread is created for every connection. It is started here only for
                // devices with the mass-data service; otherwise message 14 starts it when READY>
                // arrives.
                DeviceCommandTimerThread timerThread = new DeviceCommandTimerThread();
                timerThread.running = true;
                timerThread.started = false;
                timerThread.enabled = true;
                timerThread.stopRequested = false;
                timerThread.paused = false;
                timerThread.timerTask = new CommandTimerTask(timerThread);
                connLogger.info("Initializing DeviceCommandTimerThread for device %s", connection.deviceName);
                // Priority 1 is Thread.MIN_PRIORITY.
                timerThread.setPriority(1);
                timerThread.device = connection;
                connection.timerThread = timerThread;
                if (connection.hasMassDataService) {
                    timerThread.start();
                    connection.timerThread.started = true;
                }
                connection.serviceDataList = new ArrayList<>();
                // Definitions are looked up by lower-cased service name. Names with no registered
                // definition are skipped without a log, so serviceDataList can be shorter than the
                // configured list.
                for (String serviceName : connection.serviceConfig.getCustomServiceNames()) {
                    String serviceJson = ServiceRegistry.getInstance().findServiceDefinition(serviceName.toLowerCase());
                    if (serviceJson != null) {
                        ServiceData serviceData = (ServiceData) connection.jsonParser.fromJson(ServiceData.class, serviceJson);
                        connection.serviceDataList.add(serviceData);
                    }
                }
                // Sorts each custom characteristic by its type string. Five types go into registry
                // lists that can hold several entries, while ProfileVersion, Name, Event and
                // DateTime fill single fields and skip the add below, so a later duplicate
                // replaces an earlier one. An unknown type throws IllegalArgumentException out of
                // handleMessage, which ends setup before the executor is created and before the
                // ConnectionEvent is posted.
                for (ServiceData serviceData : connection.serviceDataList) {
                    CharacteristicRegistry characteristicRegistry = connection.characteristicRegistry;
                    for (ServiceCharacteristic serviceCharacteristic : serviceData.getCharacteristics()) {
                        BeaconCommand operation;
                        AbstractCollection target;
                        switch (serviceCharacteristic.getType()) {
                            case "MeasurementStatus":
                                operation = new MeasurementStatusCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid());
                                target = characteristicRegistry.measurementStatus;
                                break;
                            case "ProfileVersion":
                                characteristicRegistry.profileVersion = new BasicCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid(), 3);
                                continue;
                            case "SingleMeasurement":
                                operation = new SingleMeasurementCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid());
                                target = characteristicRegistry.singleMeasurements;
                                break;
                            case "Commands":
                                operation = new BasicCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid(), 0);
                                target = characteristicRegistry.commands;
                                break;
                            case "Name":
                                characteristicRegistry.name = new NameCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid());
                                continue;
                            case "Event":
                                characteristicRegistry.event = new BasicCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid(), 2);
                                continue;
                            case "Settings":
                                operation = new SettingsCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid());
                                target = characteristicRegistry.settings;
                                break;
                            case "MultiMeasurement":
                                operation = new MultiMeasurementCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid());
                                target = characteristicRegistry.multiMeasurements;
                                break;
                            case "DateTime":
                                characteristicRegistry.dateTime = new BasicCharacteristic(serviceData.getServiceUuid(), serviceCharacteristic.getUuid(), 1);
                                continue;
                            default:
                                throw new IllegalArgumentException("Not supported characteristic type: " + serviceCharacteristic.getType());
                        }
                        target.add(operation);
                    }
                }
                connection.connectionSetup.start();
                // A pool of two scheduled threads per connection; handleDisconnected calls
                // shutdownNow on it.
                connection.executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(2);
                EventBus.getDefault().post(new ConnectionEvent(connection, true));
                return true;
            }

            case 11:
                return true;

            // arg1 carries the discovery status. The value 129, logged as an internal error, ends
            // the connection through disconnect. Any other status, success or not, schedules
            // message 5 with the device name on the worker handler after 1000 ms.
            case 13: // service discovery result
                if (message.arg1 == 129) {
                    AppLog.logger.info("Service discovery failed. Internal error.", new Object[0]);
                    disconnect();
                } else {
                    Handler gattWorker = workerHandler;
                    gattWorker.sendMessageDelayed(gattWorker.obtainMessage(5, 0, 0, device.getName()), 1000L);
                }
                return true;

            // Handles a characteristic value. Every read is first posted as a
            // CharacteristicReadEvent and then routed by service UUID. The Battery Service, Device
            // Information and the two custom UUIDs are handled inline and return early; anything
            // not matched there, including other characteristics of those services, falls through
            // to the loop over the custom service definitions.
            case 14: // onCharacteristicRead
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) message.obj;
                BluetoothGattService service = characteristic.getService();

                UUID serviceUuid = service.getUuid();
                UUID characteristicUuid = characteristic.getUuid();
                byte[] value = characteristic.getValue();

                DeviceConnection deviceSession = this.deviceSession;

                EventBus eventBus = EventBus.getDefault();
                CharacteristicReadEvent readEvent = new CharacteristicReadEvent();
                readEvent.serviceUuid = serviceUuid;
                readEvent.characteristicUuid = characteristicUuid;
                readEvent.value = value;
                eventBus.post(readEvent);

                // UUID.toString gives lower-case hex, so it is upper-cased before comparing with
                // the literals below.
                String serviceKey = serviceUuid.toString().toUpperCase();
                String charUuidStr;

                // 0000180F is the Battery Service and 00002A19 its Battery Level characteristic,
                // both 16-bit Bluetooth SIG UUIDs in the base UUID.
                if (serviceKey.equals("0000180F-0000-1000-8000-00805F9B34FB")) {
                    charUuidStr = characteristicUuid.toString().toUpperCase();
                    if (charUuidStr.equals("00002A19-0000-1000-8000-00805F9B34FB")) {
                        UUID cccDescUuid = ClientConfigDescriptor.uuid;
                        MultiTypeWrapper.checkLength(value, 1);
                        DataType int8 = DataType.SIGNED_INT8;
                        // The first byte is read as a signed byte, and only 0 to 100 is accepted:
                        // a raw 0x64 gives 100 and is stored, while 0xC8 reads as -56 and is
                        // rejected. The level is stored only when valid, but the BatteryLevelEvent
                        // is posted either way with the raw value and the valid flag, so listeners
                        // have to check valid.
                        byte batteryLevel = MultiTypeWrapper.wrapBuffer(value, ByteOrder.LITTLE_ENDIAN).get();
                        if (batteryLevel >= 0 && batteryLevel <= 100) {
                            deviceSession.batteryLevel = batteryLevel;
                            AppLog.logger.info("Received battery level of %d%% for device %s", new Object[]{(int) batteryLevel, deviceSession.deviceName});
                        } else {
                            AppLog.logger.info("Received invalid battery level for device %s", new Object[]{deviceSession.deviceName});
                        }
                        EventBus eventBus3 = EventBus.getDefault();
                        boolean valid = batteryLevel >= 0 && batteryLevel <= 100;
                        BatteryLevelEvent battEvent = new BatteryLevelEvent();
                        battEvent.device = deviceSession;
                        battEvent.level = batteryLevel;
                        battEvent.valid = valid;
                        eventBus3.post(battEvent);
                        return true;
                    }
                } else if (serviceKey.equals("0000180A-0000-1000-8000-00805F9B34FB")
                        || serviceKey.equals("85920000-0338-4B83-AE4A-AC1D217ADB03")
                        || serviceKey.equals("49535343-FE7D-4AE5-8FA9-9FAFD205E455")) {
                    // 0000180A is the Device Information service. Its string characteristics are
                    // decoded with toSafeAsciiString, and each stored result is persisted straight
                    // away.
                    if (serviceKey.equals("0000180A-0000-1000-8000-00805F9B34FB")) {
                        charUuidStr = characteristicUuid.toString().toUpperCase();
                        if (charUuidStr.equals("00002A29-0000-1000-8000-00805F9B34FB")) {
                            // Manufacturer name is decoded but not stored
                            deviceSession.appSettings.getDeviceInfo();
                            CameraHelpers.toSafeAsciiString(value);
                            return true;
                        }
                        // The value from 00002A25 is stored as appVersion and is also sent as the
                        // name in a DeviceNameEvent.
                        if (charUuidStr.equals("00002A25-0000-1000-8000-00805F9B34FB")) {
                            String fwVersion = CameraHelpers.toSafeAsciiString(value);
                            deviceSession.appSettings.getDeviceInfo().appVersion = fwVersion;
                            deviceSession.persistSettings();
                            EventBus eventBus2 = EventBus.getDefault();
                            String appVersion = deviceSession.appSettings.getDeviceInfo().appVersion;
                            DeviceNameEvent event = new DeviceNameEvent();
                            event.device = deviceSession;
                            event.name = appVersion;
                            eventBus2.post(event);
                            return true;
                        }
                        if (charUuidStr.equals("00002A26-0000-1000-8000-00805F9B34FB")) {
                            String swVersion = CameraHelpers.toSafeAsciiString(value);
                            deviceSession.appSettings.getDeviceInfo().fwVersion = swVersion;
                            deviceSession.persistSettings();
                            return true;
                        }
                        if (charUuidStr.equals("00002A27-0000-1000-8000-00805F9B34FB")) {
                            String hwVersion = CameraHelpers.toSafeAsciiString(value);
                            deviceSession.appSettings.getDeviceInfo().hwVersion = hwVersion;
                            deviceSession.persistSettings();
                            return true;
                        }
                        // When the reported model differs from the stored one, the session takes a
                        // new DeviceAppSettings built from the settings found for that model, and
                        // the session file path is rebuilt from the new product image URL. If no
                        // settings exist for that model, the old settings stay in place.
                        if (charUuidStr.equals("00002A24-0000-1000-8000-00805F9B34FB")) {
                            String modelString = CameraHelpers.toSafeAsciiString(value);
                            String currentModel = deviceSession.appSettings.getDeviceInfo().getModelString();
                            if (!currentModel.equals(modelString)) {
                                AppLog.logger.info("Device model does not match. Assigning new DeviceSettings", new Object[0]);
                                AppLog.logger.info("Device model does not match. Assigning new DeviceSettings");
                                DeviceAppSettings newSettings = SessionManager.getInstance().settings.findDeviceAppSettings(modelString);
                                if (newSettings != null) {
                                    deviceSession.appSettings = new DeviceAppSettings(newSettings);
                                    deviceSession.sessionSettings = SessionManager.getInstance().buildFilePath(
                                            deviceSession.appSettings.getDeviceInfo().getProductImageUrl());
                                }
                            }
                            return true;
                        }
                    }
                    // Bytes from characteristic 85920100 go straight to the native link, except
                    // when they come from the 49535343 service.
                    if (!serviceKey.equals("49535343-FE7D-4AE5-8FA9-9FAFD205E455")
                            && characteristicUuid.toString().toUpperCase().equals("85920100-0338-4B83-AE4A-AC1D217ADB03")) {
                        deviceSession.nativeLink.setRxBytes(value);
                        return true;
                    }
                    // Receiving READY> (compared as ASCII, ignoring case) sets readyReceived and
                    // starts the timer thread. The READY> packet itself is not forwarded; only
                    // packets after it reach the native link.
                    if (characteristicUuid.toString().toUpperCase().equals("49535343-1E4D-4BD9-BA61-23C647249616")) {
                        AppLog.logger.info("onCharacteristicRead: Received bytes from RN service.", new Object[0]);
                        // Until READY> has been received, incoming RN data is dropped
                        if (!deviceSession.readyReceived) {
                            if (new String(value, StandardCharsets.US_ASCII).equalsIgnoreCase("READY>")) {
                                AppLog.logger.info("%s onCharacteristicRead: Received READY>", "_0001_");
                                deviceSession.readyReceived = true;
                                deviceSession.timerThread.start();
                                deviceSession.timerThread.started = true;
                            }
                            return true;
                        }
                        AppLog.logger.info(StringFactory.concat("_0001_ onCharacteristicRead: ", CameraHelpers.toHexString(value)));
                        deviceSession.nativeLink.setRxBytes(value);
                        return true;
                    }
                }

                // Falls back to the configured custom services. Each definition whose service UUID
                // matches is searched for the characteristic, and the type string picks the
                // handler. An unknown characteristic is logged and breaks out of the whole loop,
                // so later definitions with the same service UUID are not tried.
                for (ServiceData serviceData : deviceSession.serviceDataList) {
                    if (!serviceUuid.equals(serviceData.getServiceUuid())) {
                        continue;
                    }
                    ServiceCharacteristic serviceCharacteristic =
                            serviceData.findCharacteristic(characteristicUuid);
                    if (serviceCharacteristic == null) {
                        AppLog.logger.info("Received data from Custom Service. Characteristic UNKNOWN: %s", new Object[]{characteristicUuid});
                        break;
                    }
                    String charType = serviceCharacteristic.getType();
                    switch (charType) {
                        case "SingleMeasurement": {
                            String hexData = Arrays.toString(value);
                            AppLog.logger.info("Received SingleMeasurement characteristic [%s] data: %s", new Object[]{serviceCharacteristic.getUuid(), hexData});
                            // Decoding of the measurement values is left to the session's
                            // handleCharacteristic.
                            deviceSession.handleCharacteristic(serviceCharacteristic, value);
                            break;
                        }
                        case "MultiMeasurement": {
                            String hexData = Arrays.toString(value);
                            AppLog.logger.info("Received MultiMeasurement characteristic data: %s", new Object[]{hexData});
                            deviceSession.handleCharacteristic(serviceCharacteristic, value);
                            break;
                        }
                        case "DateTime": {
                            String desc = "Received Device Date/Time characteristic data: " + Arrays.toString(value);
                            AppLog.logger.info(desc, new Object[0]);
                            try {
                                MultiTypeWrapper parser = new MultiTypeWrapper();
                                parser.setBuffer(value);
                                parser.setByteOrder(ByteOrder.LITTLE_ENDIAN);
                                // A decoding error is printed, and the message still counts as
                                // handled.
                                parser.decodeTimestamp(value.length);
                            } catch (DataException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case "MeasurementStatus": {
                            String hexData = Arrays.toString(value);
                            AppLog.logger.info("Received MeasurementStatus characteristic data: %s", new Object[]{hexData});
                            int[] nameCodes = serviceCharacteristic.getFieldNameCodes();
                            ArrayList alertCodes = new ArrayList();
                            // BitSet.valueOf numbers bits from the least significant bit of byte
                            // 0, so bit i is bit i%8 of byte i/8. With value {0x05} and three name
                            // codes, bits 0 and 2 are set, and nameCodes[0] and nameCodes[2] are
                            // added; bits past the end of nameCodes are ignored. Codes are only
                            // ever added to both sets, which message 5 recreates on each
                            // connection.
                            BitSet bits = BitSet.valueOf(value);
                            for (int mi = 0; mi < nameCodes.length; mi++) {
                                if (bits.get(mi)) {
                                    alertCodes.add(nameCodes[mi]);
                                }
                            }
                            deviceSession.measurementStatusBits.addAll(alertCodes);
                            deviceSession.alertList.entries.addAll(alertCodes);
                            break;
                        }
                        case "Settings": {
                            String hexData = Arrays.toString(value);
                            AppLog.logger.info("Received Settings characteristic data: %s", new Object[]{hexData});
                            try {
                                // Parsed entries are put by key into the session's settings map,
                                // so a key seen again overwrites the older entry. After that, a
                                // DeviceHolder with the stored appVersion and the device address
                                // is posted. If parsing fails, the error is printed and nothing is
                                // posted.
                                ArrayList<SettingsEntry> settingsValues = ServiceParser.getInstance().parseSettings(serviceCharacteristic, value);
                                SettingsMap map = deviceSession.settingsMap;
                                for (SettingsEntry entry : settingsValues) {
                                    String settingKey = entry.key;
                                    map.entries.put(settingKey, entry);
                                }
                                EventBus eventBus4 = EventBus.getDefault();
                                String devName = deviceSession.appSettings.getDeviceInfo().appVersion;
                                String devAddress = deviceSession.deviceAddress;
                                DeviceHolder holder = new DeviceHolder();
                                holder.name = devName;
                                holder.address = devAddress;
                                eventBus4.post(holder);
                            } catch (ServiceParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case "Event": {
                            try {
                                // Each parsed event code is forwarded with the device address
                                // through ProxyHandler.postDevicePriorityEvent; if parsing fails,
                                // the whole packet is dropped.
                                ArrayList events = ServiceParser.getInstance().parseEvents(serviceCharacteristic, value);
                                for (Object eventCode : events) {
                                    int code = (Integer) eventCode;
                                    ProxyHandler.getInstance();
                                    String devAddress = deviceSession.deviceAddress;
                                    ProxyHandler.postDevicePriorityEvent(code, devAddress);
                                }
                            } catch (ServiceParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case "ProfileVersion": {
                            String hexData = CameraHelpers.toSafeAsciiString(value);
                            AppLog.logger.info("Received ProfileVersion characteristic data: %s", new Object[]{hexData});
                            ServiceParser.getInstance();
                            // new String(value) uses the platform default charset. The regex then
                            // keeps only letters, digits, spaces and dots, so v1.2 followed by a
                            // NUL byte becomes v1.2 before it is stored as bleVersion and
                            // persisted.
                            String rawVersion = new String(value);
                            String cleaned = rawVersion.replaceAll("[^A-Za-z0-9 .]", "");
                            deviceSession.appSettings.getDeviceInfo().bleVersion = cleaned;
                            deviceSession.persistSettings();
                            break;
                        }
                        case "Name": {
                            // The name is only logged here; nothing is stored.
                            String devName = CameraHelpers.toSafeAsciiString(value);
                            AppLog.logger.info("Received Device Name characteristic data: %s", new Object[]{devName});
                            break;
                        }
                        default:
                            break;
                    }
                }
                return true;

            // Handles a finished characteristic write. Only writes to the current or legacy
            // mass-data characteristic have an effect here: they reset the timer thread's
            // keep-alive while holding the session's lock.
            case 15:
                BluetoothGattCharacteristic gattChar = (BluetoothGattCharacteristic) message.obj;
                DeviceConnection session = this.deviceSession;
                UUID writeSvcUuid = gattChar.getService().getUuid();
                UUID writeCharUuid = gattChar.getUuid();
                boolean isMassData = writeSvcUuid.equals(MassDataUuids.SERVICE_UUID)
                        && writeCharUuid.equals(MassDataUuids.CHARACTERISTIC_UUID);
                boolean isLegacyMassData = writeSvcUuid.equals(LegacyMassDataUuids.SERVICE_UUID)
                        && writeCharUuid.equals(LegacyMassDataUuids.CHARACTERISTIC_UUID);
                if (isMassData || isLegacyMassData) {
                    synchronized (session) {
                        if (session.timerThread != null) {
                            DeviceCommandTimerThread t = session.timerThread;
                            t.resetKeepAlive();
                        }
                    }
                }
                return true;

            // arg1 is the GATT status and arg2 the new state. elapsed is measured from
            // connectStartTime and feeds both the log line and the timeout decision below.
            case 17: // onConnectionStateChanged
                int status = message.arg1;
                int newState = message.arg2;
                long elapsed = SystemClock.elapsedRealtime() - this.connectStartTime;
                Logger logger;
                String statusStr = status == 0 ? "GATT SUCCESS" : "GATT FAIL";
                logger = AppLog.logger;
                Object[] statusArgs = {statusStr};
                logger.info("onConnectionStateChanged() - Status: %s", statusArgs);

                if (status == 0) {
                    if (newState == 2) { // STATE_CONNECTED
                        this.connectionState = 2;
                        int bondState = this.device.getBondState();
                        String deviceName = this.device.getName();
                        Object[] connArgs = {deviceName, bondState, elapsed / 1000.0F};
                        logger.info("Connected to '%s' (%d) in %.1fs", connArgs);
                        // Bond states 10 and 12 are BOND_NONE and BOND_BONDED. The DelayedGattTask
                        // built with 1 waits 1000 ms only for a bonded device on API 24 or lower,
                        // and otherwise runs at once; for example, a bonded device on API 23 waits
                        // 1000 ms, while an unbonded device never waits. It is kept in pendingTask
                        // so that a failure can cancel it. While bonding (11), nothing is posted
                        // here.
                        if (bondState == 10 || bondState == 12) {
                            int delay = 0;
                            if (Build.VERSION.SDK_INT <= 24) {
                                delay = 1000;
                            }
                            int delayVal = bondState == 12 ? delay : 0;
                            DelayedGattTask task = new DelayedGattTask(this, delayVal, 1);
                            pendingTask = task;
                            mainHandler.postDelayed(task, (long) delayVal);
                        } else if (bondState == 11) { // BOND_BONDING
                            logger.info("Bonding is in process..waiting for it to complete");
                        }
                    } else if (newState == 0) { // STATE_DISCONNECTED
                        if (connectionState == 2 || connectionState == 3) {
                            logger.info("Disconnected '%s' on request", device.getName());
                        } else if (connectionState == 1) { // STATE_CONNECTING
                            logger.info("Connection attempt failed..cancelling");
                        }
                        // A clean disconnect closes the client without reporting it; after 1000 ms
                        // the worker runs a DelayedGattTask built with the status and 0.
                        resetConnection(status, false);
                        workerHandler.postDelayed(new DelayedGattTask(this, status, 0), 1000);
                    } else if (newState == 3) { // STATE_DISCONNECTING
                        logger.info("Device is disconnecting");
                        connectionState = 3;
                    } else if (newState == 1) { // STATE_CONNECTING
                        logger.info("Device is connecting");
                        connectionState = 1;
                    }
                } else {
                    // On a failed status, the pending post-connect task is cancelled first, so it
                    // does not run after the connection has failed.
                    if (pendingTask != null) {
                        mainHandler.removeCallbacks(pendingTask);
                        pendingTask = null;
                    }
                    // Reads the services of gatt, which this branch expects to be set; an empty
                    // list means discovery never completed.
                    boolean servicesEmpty = gatt.getServices().isEmpty();

                    if (connectionState == 1) { // STATE_CONNECTING
                        // A failure while connecting counts as a timeout when elapsed exceeds
                        // 25000 ms, or 4500 ms when Build.MANUFACTURER equals exactly "samsung".
                        // Only status 133 is changed, and only on timeout, to 8. For example, on
                        // such a device status 133 after 5000 ms reports 8 and after 3000 ms stays
                        // 133; on other devices, 133 after 5000 ms stays 133.
                        int timeoutThreshold = 25000;
                        if (Build.MANUFACTURER.equals("samsung")) {
                            timeoutThreshold = 4500;
                        }
                        boolean isTimeout = elapsed > timeoutThreshold;
                        logger.info("Connection failed with status '%d' (%s)", status, isTimeout ? "TIMEOUT" : "ERROR");
                        int effectiveStatus = status;
                        if (status == 133) { // GATT_ERROR
                            effectiveStatus = isTimeout ? 8 : status;
                        }
                        logger.info("GattCommunicator onConnectionStateChange() - Disconnected");
                        resetConnection(effectiveStatus, true);
                    } else if (connectionState == 2 && newState == 0 && servicesEmpty) { // STATE_CONNECTED, STATE_DISCONNECTED
                        logger.info("Device '%s' disconnected with status '%d' before completing service discovery", device.getName(), status);
                        logger.info("GattCommunicator onConnectionStateChange() - Disconnected");
                        resetConnection(status, true);
                    } else {
                        if (newState == 0) { // STATE_DISCONNECTED
                            logger.error("Device '%s' disconnected with status '%d'", device.getName(), status);
                        } else {
                            logger.error("Unexpected connection state change for '%s' status '%d'", device.getName(), status);
                        }
                        logger.info("GattCommunicator onConnectionStateChange() - Disconnected");
                        resetConnection(status, true);
                    }
                }
                return true;

            // Handles a descriptor write result for the queued command. Only a successful write to
            // the CCC descriptor 00002902 changes tracking: a nonzero first byte means notify or
            // indicate was turned on and adds the characteristic, while zero removes it.
            case 18: // onDescriptorWrite
                BluetoothGattDescriptor writtenDescriptor = (BluetoothGattDescriptor) message.obj;
                int descStatus = message.arg1;
                BluetoothGattCharacteristic descChar = writtenDescriptor.getCharacteristic();
                UUID cccUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                if (writtenDescriptor.getUuid().equals(cccUuid)) {
                    AppLog.logger.info("OnDescriptorWrite - Client Characteristic Config()", new Object[0]);
                    if (descStatus == 0) {
                        byte[] descValue = writtenDescriptor.getValue();
                        if (descValue != null) {
                            byte firstByte = descValue[0];
                            if (firstByte != 0) {
                                AppLog.logger.info("Notify ENABLED for Characteristic: %s", new Object[]{descChar.getUuid()});
                                notifyingCharacteristics.add(descChar.getUuid());
                                // Past 15 entries only a warning is logged, and the characteristic
                                // stays in the set.
                                if (notifyingCharacteristics.size() > 15) {
                                    AppLog.logger.warning("The maximum number of notify chars supported by Android is %d", 15);
                                }
                                onNotificationStateChanged(true, descChar.getUuid());
                            } else {
                                notifyingCharacteristics.remove(descChar.getUuid());
                                onNotificationStateChanged(false, descChar.getUuid());
                            }
                        }
                    }
                }
                // Runs for every descriptor write, failed or not and CCC or not, so the queue
                // moves on to the next command.
                completeCommand();
                return true;

            case 19:
                // obj carries the connection priority as an Integer; it is stored on the session
                // and echoed in a ConnectionPriorityEvent.
                int priority = (Integer) message.obj;
                GattCommunicator gc = this;
                DeviceConnection ds = gc.deviceSession;
                ds.connectionPriority = priority;
                EventBus eb = EventBus.getDefault();
                ConnectionPriorityEvent priorityEvent = new ConnectionPriorityEvent();
                priorityEvent.device = ds;
                priorityEvent.priority = priority;
                eb.post(priorityEvent);
                return true;

            default:
                return false;
        }
    }

    /**
     * Queues a write of the CCC descriptor instead of writing it now. A true result only means the
     * write was queued; the actual state is confirmed when message 18 arrives. Failures report
     * category 3: 1 null characteristic, 12 no CCC descriptor, 11 mode and properties do not
     * match.
     */
    public final boolean enableNotifications(BluetoothGattCharacteristic characteristic, int mode) {
        if (characteristic == null) {
            AppLog.logger.warning("Characteristic is 'null', ignoring enableNotifications request", new Object[0]);
            DeviceConnection.reportError(3, 1);
            return false;
        }
        BluetoothGattDescriptor cccDesc = characteristic.getDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (cccDesc == null) {
            AppLog.logger.warning("Could not get CCC descriptor for characteristic %s", new Object[]{characteristic.getUuid()});
            DeviceConnection.reportError(3, 12);
            return false;
        }
        int props = characteristic.getProperties();
        byte[] descriptorValue;
        // Mode 0 needs PROPERTY_NOTIFY (0x10) and mode 1 needs PROPERTY_INDICATE (0x20); any other
        // mode fails. For example, a characteristic with only 0x10 set fails with code 11 when
        // asked for mode 1, even though it supports notify.
        if (mode == 0 && (props & 0x10) > 0) { // NOTIFY
            descriptorValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        } else if (mode == 1 && (props & 0x20) > 0) { // INDICATE
            descriptorValue = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        } else {
            AppLog.logger.warning("Characteristic %s does not have notify or indicate property", new Object[]{characteristic.getUuid()});
            DeviceConnection.reportError(3, 11);
            return false;
        }
        DescriptorWriteTask task = new DescriptorWriteTask(this, cccDesc, descriptorValue);
        commandQueue.add(task);
        AppLog.logger.info("Enqueueing SET NOTIFICATIONS command", new Object[0]);
        processNextCommand();
        return true;
    }

    /**
     * Queues one write of at most the first 20 bytes of dataToWrite. A 35-byte array gives
     * chunkEnd 20, so bytes 20 to 34 are not part of this call, while a 5-byte array is written
     * whole and an empty array queues an empty write. Checks report category 1: 2 null data, 3 no
     * adapter or GATT client, 1 characteristic not found, 7 no PROPERTY_WRITE (0x08).
     */
    public final void writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] dataToWrite) {
        if (dataToWrite == null) {
            DeviceConnection.reportError(1, 2);
            return;
        }
        int dataLength = dataToWrite.length;
        int chunkEnd = dataLength < 20 ? dataLength : 20;
        byte[] buffer = Arrays.copyOfRange(dataToWrite, 0, chunkEnd);
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        if (adapter == null || gatt == null) {
            AppLog.logger.warning("GattCommunicator - writeCharacteristic() - BluetoothAdapter or BluetoothGatt is null. Aborting write operation", new Object[0]);
            DeviceConnection.reportError(1, 3);
            return;
        }
        if (characteristic == null) {
            AppLog.logger.warning("Characteristic is 'null'. Aborting write operation", new Object[0]);
            DeviceConnection.reportError(1, 1);
            return;
        }
        int props = characteristic.getProperties();
        if ((props & 0x08) == 0) { // PROPERTY_WRITE
            AppLog.logger.warning("Characteristic <%s> does not support WRITE property", new Object[]{characteristic.getUuid()});
            DeviceConnection.reportError(1, 7);
            return;
        }
        // The task receives its own array, separate from the caller's dataToWrite, so later
        // changes by the caller do not affect the queued write.
        byte[] payload = new byte[buffer.length];
        System.arraycopy(buffer, 0, payload, 0, buffer.length);
        CharacteristicWriteTask task = new CharacteristicWriteTask(this, characteristic, payload, 11, false);
        commandQueue.add(task);
        AppLog.logger.info("Enqueueing WRITE characteristic command", new Object[0]);
        processNextCommand();
    }
}
