/*
 * Simulates a Bluetooth LE meter inside Robolectric's Bluetooth shadows, so app tests can scan for
 * it, connect to it and exchange data without hardware. install() enables the adapter and
 * registers onConnect as the device's GATT connection interceptor. It also adds a main-looper idle
 * handler that answers each new scan with advertisement(). On connect the meter puts its Link
 * callback in front of the app's, offers its services and starts a one-second measure() loop. Link
 * sees every write and descriptor change, routing mass-data bytes through onMassData to answer(),
 * and all deliveries to the app go through the main looper, sharing fields tests set or read
 * (clock, command, settings, log, firmware, warmer).
 */
package sim;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for a KD-5500 weather meter over Bluetooth LE, behind Robolectric's Bluetooth shadows
 * (it lives with the tests because those shadows are on the test class path only). It advertises
 * what the app's scan matches (the model's service UUID from res/raw/app_settings.json and model
 * code 4660 in manufacturer data 234), and once connected offers:
 * - Device Information (model, serial, firmware, hardware, software strings) and Battery (level);
 * - the measurement service: two characteristics, [flags (bit 0: notifies), temperature int16
 *   x0.1 C] and [flags, relative humidity uint16 x0.1 %, station pressure uint16 x0.1 hPa], a
 *   reading that changes every second, its two parts notified one after the other (the app
 *   gathers the parts of one reading) once their CCC descriptors are written; and the clock the
 *   app sets (DateTime);
 * - the mass-data service: frames 0x7E, cmd, len, payload, check (cmd ^ len ^ payload bytes)
 *   written by the app are answered with cmd | 0x80, as src/main/c/nkmassdata.c decodes them,
 *   as indications once the app has turned them on;
 * - a data log of records (see {@link #log}) that the app downloads over mass data, and a
 *   snapshot of the current reading (0x09).
 */
public final class SimulatedMeter {
    public static final String ADDRESS = "C4:64:E3:55:00:01";
    public static final String NAME = "KD-5500 0001";
    public static final UUID SERVICE = UUID.fromString("a1b20001-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    public static final UUID MEASUREMENT = UUID.fromString("a1b20002-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /** The reading's second part (humidity and pressure). */
    public static final UUID MEASUREMENT_2 = UUID.fromString("a1b20004-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /** The meter's clock: seconds, minutes, hours, day, month, year (uint16), as the app writes it. */
    public static final UUID CLOCK = UUID.fromString("a1b20003-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /** The meter's commands (id byte, then a little-endian int32 value), as the app writes them (beacon mode: 125). */
    public static final UUID COMMANDS = UUID.fromString("a1b20005-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /** The meter's own name (ASCII, up to 20 bytes), as the app's rename writes it. */
    public static final UUID DEVICE_NAME = UUID.fromString("a1b20007-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /**
     * The meter's settings (a1b20006): read as its fields in the order of {@link #SETTING_CODES}
     * (log interval seconds uint32, log wrap, measurement send rate, reference altitude in metres
     * int16); the app writes one setting as its id byte and a little-endian int32 value.
     */
    public static final UUID SETTINGS = UUID.fromString("a1b20006-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /**
     * Which measurements the meter has on (a1b20008), one bit per field code of its MeasurementStatus
     * entry (temperature, humidity, pressure): the app completes a reading once all of them arrived.
     */
    public static final UUID MEASUREMENT_STATUS = UUID.fromString("a1b20008-4c2e-4a8b-9d3f-6b5e7c8d9e01");
    /** The setting ids (SettingId codes) the Settings characteristic holds, and each one's size in bytes. */
    static final int[] SETTING_CODES = {104, 105, 106, 109}, SETTING_SIZES = {4, 1, 1, 2};
    public static final UUID MASS_DATA_SERVICE = UUID.fromString("85920000-0338-4b83-ae4a-ac1d217adb03");
    public static final UUID MASS_DATA = UUID.fromString("85920100-0338-4b83-ae4a-ac1d217adb03");
    static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int MANUFACTURER_ID = 234;
    static final int MODEL_CODE = 4660;

    public final BluetoothDevice device;
    /**
     * Scan results, connection changes, answers and events are posted here, so they reach the app
     * on the main thread in the order they were posted.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Mass-data bytes written so far that do not yet make a complete frame; kept across writes, so
     * a frame split over several writes is still answered.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic measurement;
    private BluetoothGattCharacteristic measurement2;
    private boolean notifying2;
    /**
     * The open link, or null when there is none: measure() and systemEvent() stop sending when it
     * is null, and leave(), dropLink() and a disconnect set it so.
     */
    private BluetoothGatt gatt;
    /**
     * The app's own callback, taken from the shadow at connect; Link forwards every event to it,
     * and the meter calls it directly for notifications and indications.
     */
    private BluetoothGattCallback app;
    private boolean notifying;
    /** Mass-data answers wait until the app has turned on indications of the mass-data characteristic. */
    private boolean massDataOn;
    /**
     * A meter answers a mass-data command over its Bluetooth link some connection intervals later,
     * not at once: the app's connection sequence moves on to the task that waits for the answer
     * (IdentifyDevice for the name the native handshake asks at the link's opening) meanwhile.
     */
    static final long ANSWER_MS = 100;
    /**
     * Mass-data answers built before indications were turned on; each is posted ANSWER_MS later
     * once the app writes a non-zero CCC value.
     */
    private final java.util.ArrayList<Runnable> pending = new java.util.ArrayList<>();
    private int tick;
    /** The firmware version the meter reports (Device Information); set before the app connects. */
    public String firmware = "1.2";
    /** The time the app last set on the meter's clock, or null. */
    public volatile byte[] clock;
    /** The command the app last wrote, or null. */
    public volatile byte[] command;
    /** The name the app last wrote to the meter (its Name characteristic), or null. */
    public volatile byte[] deviceName;
    /**
     * The name it advertises; set before the app scans, and the name the app writes to it (a rename).
     * A weather station advertises "WS_" and its ORCnet ID in hex.
     */
    public volatile String name = NAME;
    /** The meter's settings by id (see {@link #SETTINGS}): what the app reads, and what it writes there. */
    public final java.util.Map<Integer, Integer> settings = new java.util.concurrent.ConcurrentHashMap<>(
            java.util.Map.of(104, 300, 105, 1, 106, 5, 109, 0));
    /**
     * A station's modem and network parameters by code (ParamType: 0 APN, 1 carrier profile, 2
     * technology, 3 LTE bands, 4 NB bands, 9 Wi-Fi network name...), as text: read with the
     * get-cell-parameter frame (0x10), written with the set one (0x11, code then value).
     */
    public final java.util.Map<Integer, String> cellParams = new java.util.concurrent.ConcurrentHashMap<>(
            java.util.Map.of(0, "internet", 1, "0", 2, "1", 3, "80000", 4, "80000"));
    /**
     * The most recently installed meter; an older meter's idle handler sees it is no longer
     * current and removes itself.
     */
    private static SimulatedMeter current;

    /** The meter in range, or null. */
    public static SimulatedMeter current() {
        return current;
    }
    /** The scans already answered (by identity). */
    private final java.util.Set<ShadowBluetoothLeScanner.ScanParams> advertised =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    private SimulatedMeter(BluetoothDevice device) {
        this.device = device;
    }

    /** Turns Bluetooth on and puts the meter in range: the next scan finds it, a connect reaches it. */
    public static SimulatedMeter install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // getRemoteDevice gives the device object the app later connects to; its shadow gets the
        // advertised name and the interceptor that calls onConnect with the app's BluetoothGatt.
        SimulatedMeter meter = new SimulatedMeter(adapter.getRemoteDevice(ADDRESS));
        ShadowBluetoothDevice shadow = shadowOf(meter.device);
        shadow.setName(NAME);
        shadow.setGattConnectionInterceptor(meter::onConnect);
        current = meter;
        // The idle handler runs advertise() each time the main looper goes idle, and stays
        // registered while advertise() returns true.
        Looper.getMainLooper().getQueue().addIdleHandler(() -> meter.advertise(adapter));
        return meter;
    }

    /**
     * Advertises to each scan the app has started since (once per scan, as the scanner reports a
     * device once): its result comes after startScan has returned, as on a device, posted on the
     * main thread. Runs whenever the main looper idles; a meter installed later replaces this one.
     */
    private boolean advertise(BluetoothAdapter adapter) {
        // Returning false removes this handler for good once another meter was installed or this
        // one left.
        if (current != this) return false;
        // Bluetooth off or no scanner yet: nothing to answer now, but the handler stays registered
        // to try again on the next idle.
        if (!adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return true;
        java.util.List<ShadowBluetoothLeScanner.ScanParams> scans = shadowOf(adapter.getBluetoothLeScanner()).getActiveScans();
        // Forgets scans that are no longer active, so the identity set holds only running scans
        // and none is answered twice.
        advertised.retainAll(scans);
        for (ShadowBluetoothLeScanner.ScanParams scan : scans) {
            if (advertised.contains(scan) || scan.scanCallback() == null) continue;
            advertised.add(scan);
            ScanResult result = advertisement();
            // A scan with no filters sees every result; otherwise one matching filter is enough,
            // e.g. a filter on SERVICE or on manufacturer id 234.
            if (scan.scanFilters() == null || scan.scanFilters().isEmpty()
                    || scan.scanFilters().stream().anyMatch(f -> f.matches(result))) {
                main.post(() -> scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
            }
        }
        return true;
    }

    /** Goes out of range: it advertises no more, and an open link is lost (the app sees a disconnect). */
    public void leave() {
        if (current == this) current = null;
        if (gatt != null) {
            gatt = null;
            main.post(() -> shadowOf(device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    /** The link drops (as out of range for a moment) while the meter stays in range: a new connect reaches it. */
    public void dropLink() {
        // Without a link there is nothing to drop; unlike leave(), current stays set, so
        // advertising and a new connect go on.
        if (gatt == null) return;
        gatt = null;
        main.post(() -> shadowOf(device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED));
    }

    /**
     * Puts this model's definitions where the app keeps the files it gets for its meters (private
     * files): the BLE profile named in app_settings.json, its measurement service and the
     * measurement codes the service's fields use.
     */
    public static void installDefinitions(Context context) throws java.io.IOException {
        for (String name : new String[] {"kd5500_profile.json", "kd5500_measurements.json", "nk_measurements.json"}) {
            // Each file is copied from the test resources under /sim/ into the app's private files
            // under the same name; MODE_PRIVATE replaces an earlier copy.
            try (java.io.InputStream in = SimulatedMeter.class.getResourceAsStream("/sim/" + name);
                 java.io.OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }

    /** Flags, the service UUID, manufacturer data (model code, then no event: 0xFFFF) and the name. */
    ScanResult advertisement() {
        // Each AD structure is a length byte counting its type byte and data, then the type, then
        // the data: 2 for flags, 17 for the 16-byte UUID, 7 for the six manufacturer bytes. 62
        // bytes leave 62 - 3 - 18 - 8 - 2 = 31 for the name.
        ByteBuffer ad = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
        ad.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        // In little-endian order, writing the low 64 bits before the high ones puts the UUID in
        // the reversed byte order that advertising data uses for 128-bit UUIDs.
        ad.put((byte) 17).put((byte) 0x07).putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        ad.put((byte) 7).put((byte) 0xFF).putShort((short) MANUFACTURER_ID).putShort((short) MODEL_CODE).putShort((short) 0xFFFF);
        // The device's own name follows this.name, so a name the app wrote shows up both on the
        // device and in the scan record.
        shadowOf(device).setName(this.name);
        byte[] name = this.name.getBytes(StandardCharsets.US_ASCII);
        ad.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        byte[] bytes = Arrays.copyOf(ad.array(), ad.position());
        // ScanRecord.parseFromBytes is hidden API, so it is called by reflection to turn the raw
        // bytes into the record that the app's filters and parsers read.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, bytes));
        return new ScanResult(device, record, -58, System.nanoTime());
    }

    /**
     * Called by the shadow when the app connects. Link takes over the link's callback so the meter
     * sees the app's writes, and the services are built afresh, so a firmware or name set since
     * the last link is what the app discovers.
     */
    private void onConnect(BluetoothGatt gatt) {
        // each link starts with its subscriptions off and nothing in flight (a link the app closed
        // without a disconnect leaves them set)
        notifying = false;
        massDataOn = false;
        pending.clear();
        received.reset();
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        shadow.addDiscoverableService(deviceInformation());
        shadow.addDiscoverableService(battery());
        shadow.addDiscoverableService(measurementService(shadow));
        shadow.addDiscoverableService(massDataService(shadow));
        // connect() answers the app's connection (state connected, status success) and lets a
        // later gatt.disconnect() be answered with the disconnected state.
        main.post(gatt::connect);
        // The first measurement comes one second after the connect; measure() then reschedules
        // itself each second while the link lasts.
        main.postDelayed(this::measure, 1000);
    }

    /**
     * Every characteristic built here is readable and starts with the given value; extraProperties
     * adds write, notify or indicate.
     */
    private static BluetoothGattCharacteristic readable(UUID uuid, byte[] value, int extraProperties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | extraProperties, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        // Characteristics that notify or indicate get a CCC descriptor, the one the app writes to
        // subscribe; the others have none.
        if ((extraProperties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        }
        return c;
    }

    private BluetoothGattService deviceInformation() {
        BluetoothGattService s = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The Device Information characteristics by their standard 16-bit ids: model number,
        // serial, firmware, hardware and software revision. firmware is read here at each connect,
        // so a version installed by the bootloader shows from the next link on.
        String[][] strings = {{"2a24", "KD-5500"}, {"2a25", "2412345"}, {"2a26", firmware}, {"2a27", "B"}, {"2a28", firmware}};
        for (String[] kv : strings) {
            s.addCharacteristic(readable(UUID.fromString("0000" + kv[0] + "-0000-1000-8000-00805f9b34fb"), kv[1].getBytes(StandardCharsets.US_ASCII), 0));
        }
        return s;
    }

    private static BluetoothGattService battery() {
        BluetoothGattService s = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(readable(BATTERY_LEVEL, new byte[] {87}, 0));
        return s;
    }

    private BluetoothGattService measurementService(ShadowBluetoothGatt shadow) {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The measurement characteristics are rebuilt on each connect and start with the current
        // reading, so a read before the first notification still returns a value;
        // allowCharacteristicNotification lets the shadow accept the app's subscription.
        measurement = readable(MEASUREMENT, reading(), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        s.addCharacteristic(measurement);
        shadow.allowCharacteristicNotification(measurement);
        measurement2 = readable(MEASUREMENT_2, secondPart(), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        s.addCharacteristic(measurement2);
        shadow.allowCharacteristicNotification(measurement2);
        s.addCharacteristic(new BluetoothGattCharacteristic(CLOCK, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        s.addCharacteristic(readable(COMMANDS, new byte[5], BluetoothGattCharacteristic.PROPERTY_WRITE));
        s.addCharacteristic(readable(DEVICE_NAME, name.getBytes(StandardCharsets.US_ASCII), BluetoothGattCharacteristic.PROPERTY_WRITE));
        s.addCharacteristic(readable(SETTINGS, settingsValue(), BluetoothGattCharacteristic.PROPERTY_WRITE));
        // 0x07 sets bits 0, 1 and 2: all three fields (temperature, humidity, pressure) are on, so
        // a reading completes only once both parts have arrived.
        s.addCharacteristic(readable(MEASUREMENT_STATUS, new byte[] {0x07}, 0));
        return s;
    }

    private BluetoothGattService massDataService(ShadowBluetoothGatt shadow) {
        BluetoothGattService s = new BluetoothGattService(MASS_DATA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(MASS_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // This CCC descriptor is writable only; answers go out as indications once the app writes
        // a non-zero value to it.
        c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(c);
        shadow.allowCharacteristicNotification(c);
        return s;
    }

    /** The settings as the Settings characteristic reads: each field little-endian, in its size. */
    byte[] settingsValue() {
        // The four fields take 4 + 1 + 1 + 2 = 8 bytes; with the defaults (300, 1, 5, 0) that is
        // 2C 01 00 00, 01, 05, 00 00.
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < SETTING_CODES.length; i++) {
            int v = settings.get(SETTING_CODES[i]);
            if (SETTING_SIZES[i] == 4) b.putInt(v); else if (SETTING_SIZES[i] == 2) b.putShort((short) v); else b.put((byte) v);
        }
        return b.array();
    }

    /** A setting written by the app (id byte, int32 value) is applied; the next read reports it. */
    private void onSettingWritten(BluetoothGattCharacteristic c, byte[] value) {
        // A write shorter than an id byte plus an int32 is ignored. E.g. 68 58 02 00 00 sets id
        // 104 (0x68) to 600 (0x0258).
        if (value == null || value.length < 5) return;
        settings.put(value[0] & 0xFF, ByteBuffer.wrap(value, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        // The characteristic's value is rebuilt, so the next read returns the written setting
        // along with the others.
        c.setValue(settingsValue());
    }

    /** Added to the temperature it measures (x0.1 C): a test warms or cools the meter's surroundings. */
    public volatile int warmer;

    /** The current reading's first part; it drifts with every tick so each notification differs from the last. */
    byte[] reading() {
        ByteBuffer b = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x01);
        // E.g. tick 3, warmer 0: 231 + 3 = 234, i.e. 23.4 °C at x0.1. The remainder modulo 7 keeps
        // it between 23.1 and 23.7 °C before warmer is added.
        b.putShort((short) (231 + tick % 7 + warmer));
        return b.array();
    }

    /** The current reading's second part. */
    byte[] secondPart() {
        ByteBuffer b = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x01);
        // Humidity 452 - tick % 5 stays between 44.8 and 45.2 %, and pressure 10128 + tick % 3
        // stays between 1012.8 and 1013.0 hPa.
        b.putShort((short) (452 - tick % 5));
        b.putShort((short) (10128 + tick % 3));
        return b.array();
    }

    private void measure() {
        // With no link the loop ends and is not rescheduled; the next onConnect starts a new one.
        if (gatt == null) return;
        tick++;
        measurement.setValue(reading());
        // In the same run the first part is sent before the second, each only if the app
        // subscribed to it. Both go as copies, so the next setValue cannot change a value the app
        // is still reading.
        if (notifying) app.onCharacteristicChanged(gatt, copy(measurement, measurement.getValue()));
        measurement2.setValue(secondPart());
        if (notifying2) app.onCharacteristicChanged(gatt, copy(measurement2, measurement2.getValue()));
        main.postDelayed(this::measure, 1000);
    }

    /** A value of its own for each delivery: the app reads the value later, on its worker thread. */
    private static BluetoothGattCharacteristic copy(BluetoothGattCharacteristic c, byte[] value) {
        // The copy sits in a fresh service with the same UUID, so getService() on the delivered
        // characteristic still tells the app which service it belongs to.
        BluetoothGattService s = new BluetoothGattService(c.getService().getUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(c.getUuid(), c.getProperties(), c.getPermissions());
        out.setValue(value);
        s.addCharacteristic(out);
        return out;
    }

    /** Takes the app's mass-data bytes; every complete frame is answered. */
    private void onMassData(BluetoothGattCharacteristic c, byte[] bytes) {
        // New bytes are appended to what was left over, then whole frames are taken off the front;
        // bytes before a 0x7E are skipped.
        received.write(bytes, 0, bytes.length);
        byte[] in = received.toByteArray();
        int i = 0;
        while (i < in.length) {
            if (in[i] != 0x7E) { i++; continue; }
            // Fewer than 4 bytes (start, cmd, len, check), or fewer than len + 4, means the frame
            // is incomplete: the loop stops and the rest waits for the next write. E.g. 7E 01 00
            // 01 is a complete frame for command 0x01 with no payload.
            if (in.length - i < 4) break;
            int cmd = in[i + 1] & 0xFF, len = in[i + 2] & 0xFF;
            if (in.length - i < len + 4) break;
            byte[] payload = Arrays.copyOfRange(in, i + 3, i + 3 + len);
            i += len + 4;
            answer(c, cmd, payload);
        }
        received.reset();
        received.write(in, i, in.length - i);
    }

    /**
     * Builds the answer payload, frames it and delivers it as indications. Every command gets an
     * answer frame, even one that adds no payload (0x11, 0x16 or an unknown code): its length is
     * then 0.
     */
    private void answer(BluetoothGattCharacteristic c, int cmd, byte[] p) {
        ByteBuffer b = ByteBuffer.allocate(255).order(ByteOrder.LITTLE_ENDIAN);
        // These side effects run before the switch; 0x07 and 0x0B then still reach the case that
        // answers 1.
        if (cmd == 0x0B) showScreen(c, p.length > 0 ? p[0] : 0);
        if (cmd == 0x07) { log.clear(); logCursor = 0; } // the data log erased
        switch (cmd) {
            case 0x01: b.put("OK".getBytes(StandardCharsets.US_ASCII)); break;
            case 0x02: b.put("1.2".getBytes(StandardCharsets.US_ASCII)); break;
            case 0x03:
                b.put(new byte[] {1, 0, 0, 0, 0, 2, 0});
                // Six floats between seven leading and six trailing bytes: 7 + 24 + 6 = 37 payload
                // bytes.
                for (float v : new float[] {25.0f, 27.8f, 29.4f, 31.1f, 32.2f, 33.0f}) b.putFloat(v);
                b.put(new byte[] {1, 1, 1, 1, 1, 1});
                break;
            case 0x04: case 0x15: b.putInt(logCount(cmd)); break;
            case 0x05: case 0x14: logPacket(b); break;
            case 0x06: b.putInt(log.size()); break;
            case 0x09: snapshot(b); break;
            // Sets the cursor from the payload's little-endian int32, so the following count and
            // packets start after that sequence number.
            case 0x16: logCursor = (int) ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN).getInt(); break;
            case 0x07: case 0x0B: case 0x0C: case 0x0D: case 0x12: b.put((byte) 1); break;
            case 0x08: b.put("KD-5500".getBytes(StandardCharsets.US_ASCII)); break;
            case 0x0A: for (int k = 0; k < 8; k++) b.putInt(k == 5 ? 3712 : k); break;
            // The answer echoes the parameter code, then its text, or no text for an unknown code.
            case 0x10: b.put(p.length > 0 ? p[0] : 0).put(cellParams.getOrDefault(p.length > 0 ? p[0] & 0xFF : 0, "").getBytes(StandardCharsets.US_ASCII)); break;
            case 0x11: if (p.length > 0) cellParams.put(p[0] & 0xFF, new String(p, 1, p.length - 1, StandardCharsets.US_ASCII)); break;
            case 0x0F: case 0x17: case 0x18: bootloader(cmd, p, b); break;
            default: break;
        }
        byte[] payload = Arrays.copyOf(b.array(), b.position());
        byte[] frame = new byte[payload.length + 4];
        // The check starts from the answer's command byte (cmd | 0x80) and the length, then takes
        // in each payload byte. E.g. 0x01 answers "OK": 0x81 ^ 0x02 ^ 0x4F ^ 0x4B = 0x87, giving
        // 7E 81 02 4F 4B 87.
        byte check = (byte) ((cmd | 0x80) ^ payload.length);
        frame[0] = 0x7E;
        frame[1] = (byte) (cmd | 0x80);
        frame[2] = (byte) payload.length;
        for (int k = 0; k < payload.length; k++) { frame[3 + k] = payload[k]; check ^= payload[k]; }
        frame[frame.length - 1] = check;
        // Each indication carries at most 20 bytes, so 0x03's 41-byte frame goes out as 20, 20 and
        // 1. The chunks are posted in order with the same delay, so they arrive in order; when
        // indications are off they wait in pending in that order.
        for (int k = 0; k < frame.length; k += 20) {
            byte[] chunk = Arrays.copyOfRange(frame, k, Math.min(frame.length, k + 20));
            Runnable indication = () -> app.onCharacteristicChanged(gatt, copy(c, chunk));
            if (massDataOn) main.postDelayed(indication, ANSWER_MS); else pending.add(indication);
        }
    }

    // ---- the data log ----

    /** Field name codes, field unit codes (those of its measurement characteristics) and data lengths of a log record (temperature, humidity, pressure). */
    static final byte[] LOG_NAMES = {2, 5, 8}, LOG_UNITS = {28, 27, 31}, LOG_LENGTHS = {2, 2, 2};
    /** Records per log packet. */
    static final int LOG_PACKET = 5;

    /**
     * The meter's data log, oldest first, record i having sequence number i + 1: each {time (UTC
     * epoch seconds), temperature x0.1 C, relative humidity x0.1 %, station pressure x0.1 hPa}.
     * It starts with 12 records, every 10 minutes from 08:00 UTC today.
     */
    public final java.util.List<long[]> log = new java.util.ArrayList<>();
    /** The index of the next record the log commands send (the sequence number of the last one sent). */
    private int logCursor;

    {
        // Records start at 08:00 UTC of the current day, 600 s apart: record 0 holds 21.5 °C, 48.0
        // %, 1012.0 hPa, and record 11 holds 22.6 °C, 46.9 %, 1013.1 hPa.
        long start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atTime(8, 0).toEpochSecond(java.time.ZoneOffset.UTC);
        for (int i = 0; i < 12; i++) log.add(new long[] {start + 600L * i, 215 + i, 480 - i, 10120 + i});
    }

    /** The record count: all of them (GET_LOG_COUNT, which starts the download from the oldest) or those after the set sequence number. */
    private int logCount(int cmd) {
        // E.g. with 12 records: 0x04 returns 12 and restarts at the oldest; after 0x16 with 7,
        // 0x15 returns 5. A cursor past the end gives 0, never a negative count.
        if (cmd == 0x04) logCursor = 0;
        return Math.max(log.size() - logCursor, 0);
    }

    /** The next packet from the cursor: fields, their codes and lengths, the record count, then the records or, when none are left, the last sequence number. */
    private void logPacket(ByteBuffer b) {
        // The header is 1 + 3 + 3 + 3 = 10 bytes, plus the count byte. Each record adds 10 (int32
        // time, three int16 values), so a full packet of 5 needs 61 of the 255 bytes.
        b.put((byte) LOG_NAMES.length).put(LOG_NAMES).put(LOG_UNITS).put(LOG_LENGTHS);
        int count = Math.min(LOG_PACKET, Math.max(log.size() - logCursor, 0));
        b.put((byte) count);
        // From cursor 0 the 12 records come as 5, 5 and 2; the next packet has count 0 followed by
        // the log size, 12, as the last sequence number.
        if (count == 0) b.putInt(log.size());
        for (int i = 0; i < count; i++) {
            // The cursor advances with each record sent, so repeated packet commands walk through
            // the log.
            long[] r = log.get(logCursor++);
            b.putInt((int) r[0]).putShort((short) r[1]).putShort((short) r[2]).putShort((short) r[3]);
        }
    }

    /** A snapshot of the current reading: the log's fields, their codes and lengths, then their values. */
    private void snapshot(ByteBuffer b) {
        b.put((byte) LOG_NAMES.length).put(LOG_NAMES).put(LOG_UNITS).put(LOG_LENGTHS);
        b.putShort((short) (231 + tick % 7)).putShort((short) (452 - tick % 5)).putShort((short) (10128 + tick % 3));
    }

    /** The screen the app last set on the meter (2: compass calibration). */
    public volatile int screen;
    /** The system event that ends a compass calibration: 10 success, 11 failed. */
    public int compassResult = 10;

    /** On the compass calibration screen the user turns the meter: started (8), then its result. */
    private void showScreen(BluetoothGattCharacteristic c, int number) {
        screen = number;
        // Only screen 2 starts a calibration: event 8 after 200 ms, then compassResult after 1 s;
        // a test sets compassResult beforehand to choose the outcome.
        if (number != 2) return;
        main.postDelayed(() -> systemEvent(c, 8), 200);
        main.postDelayed(() -> systemEvent(c, compassResult), 1000);
    }

    /** An unsolicited system event frame (0xA0, event code little-endian). */
    private void systemEvent(BluetoothGattCharacteristic c, int code) {
        if (gatt == null) return;
        byte[] frame = {0x7E, (byte) 0xA0, 2, (byte) code, (byte) (code >> 8), 0};
        // The check covers the event command, the length 2 and both code bytes; e.g. code 10 gives
        // 7E A0 02 0A 00 A8. Unlike answers, the event is sent at once and is not held until
        // indications are on.
        frame[5] = (byte) (0xA0 ^ 2 ^ frame[3] ^ frame[4]);
        app.onCharacteristicChanged(gatt, copy(c, frame));
    }

    /** The firmware image received in the bootloader so far. */
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    /**
     * The bootloader: entering it (0x0F) starts an image, each data frame (0x17) adds to it, and
     * the end (0x18) checks it: an image made for this model ("KD-5500 FW " and its version) is
     * installed, and the meter reports that version from then on (answer 1); any other is refused
     * (answer 0).
     */
    private void bootloader(int cmd, byte[] p, ByteBuffer answer) {
        if (cmd == 0x0F) image.reset();
        if (cmd == 0x17) image.write(p, 0, p.length);
        if (cmd != 0x18) return;
        String text = new String(image.toByteArray(), StandardCharsets.US_ASCII);
        // "KD-5500 FW " is 11 characters, so a newline after index 11 means at least one version
        // character. E.g. "KD-5500 FW 1.3" plus a newline installs 1.3, which Device Information
        // reports from the next connect on.
        boolean ours = text.startsWith("KD-5500 FW ") && text.indexOf('\n') > 11;
        if (ours) firmware = text.substring(11, text.indexOf('\n'));
        answer.put((byte) (ours ? 1 : 0));
    }

    /** The app's callback, seen by the meter first: it learns of writes and subscriptions. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // A disconnect clears all subscriptions and the link before the app hears of it, which
            // also ends the measure() loop.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifying = false;
                notifying2 = false;
                massDataOn = false;
                gatt = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            // The variant carrying the value is passed on as the three-argument call, so the app
            // takes the value from the characteristic.
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // The written bytes are taken off the characteristic first. The app hears of the
            // completed write before the meter acts on it, so a mass-data answer is always
            // scheduled after the write's callback.
            byte[] value = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            if (MASS_DATA.equals(c.getUuid())) onMassData(c, value);
            if (CLOCK.equals(c.getUuid())) clock = value;
            if (COMMANDS.equals(c.getUuid())) command = value;
            // The raw bytes stay in deviceName for tests; the name is trimmed of surrounding
            // whitespace before it is advertised.
            if (DEVICE_NAME.equals(c.getUuid())) name = new String(deviceName = value, StandardCharsets.US_ASCII).trim(); // advertised from now on
            if (SETTINGS.equals(c.getUuid())) onSettingWritten(c, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] v = d.getValue();
            // Any non-zero first byte counts as on: 01 00 turns on notifications, 02 00
            // indications, and 00 00 turns them off.
            boolean on = v != null && v.length > 0 && v[0] != 0;
            if (MEASUREMENT.equals(d.getCharacteristic().getUuid())) notifying = on;
            if (MEASUREMENT_2.equals(d.getCharacteristic().getUuid())) notifying2 = on;
            if (MASS_DATA.equals(d.getCharacteristic().getUuid())) {
                massDataOn = on;
                // Turning indications on posts every held answer ANSWER_MS later, in the order
                // received; the list is emptied, so nothing is sent twice.
                if (on) { for (Runnable r : pending) main.postDelayed(r, ANSWER_MS); pending.clear(); }
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
