/*
 * Turns a custom-service characteristic's payload into measurements, settings or event codes.
 * decode does the shared work: it walks the field codes, looks up each unit in the catalogue,
 * reads, sign-extends, checks the bad value and scales. The three public parsers then filter its
 * fields for their own result. parseMeasurements logs any failure and returns an empty list; the
 * other two throw ServiceParseException.
 */
package com.dalbelix.kdex;

import com.dalbelix.kdex.appsettings.pojo.FieldUnitCode;
import com.dalbelix.kdex.appsettings.pojo.NkMeasurements;
import com.dalbelix.kdex.appsettings.pojo.ServiceCharacteristic;

import java.util.ArrayList;

import profiles.ServiceParseException;

import thermal.units.MeasurementUnits;
import thermal.units.SettingsEntry;

/**
 * Stands in for the missing ServiceParser: decodes the payload of custom-service characteristics.
 * A payload is the characteristic's fields in order; field i has name code fieldNameCodes[i] and
 * unit code fieldUnitCodes[i], whose catalogue entry gives its size in bytes, signedness, decimal
 * scale factor and "bad value". Values are little-endian.
 */
public final class ServiceParser {
    private static ServiceParser instance;

    /**
     * Created lazily under the class lock; the parser holds no state, so one instance serves all
     * callers.
     */
    public static synchronized ServiceParser getInstance() {
        if (instance == null) instance = new ServiceParser();
        return instance;
    }

    /** One decoded field: name code, unit code, value (scaled), valid flag, its bytes as received. */
    private static final class Field {
        byte[] bytes;
        int nameCode;
        int unitCode;
        double value;
        boolean valid;
    }

    /**
     * Fields are read back to back from offset 0, and any bytes after the last field are ignored.
     * Both code arrays must exist with equal length, and the catalogue must be loaded.
     */
    private ArrayList<Field> decode(ServiceCharacteristic characteristic, byte[] data) throws ServiceParseException {
        int[] names = characteristic.getFieldNameCodes();
        int[] units = characteristic.getFieldUnitCodes();
        if (names == null || units == null || names.length != units.length) {
            throw new ServiceParseException("Characteristic " + characteristic.getUuid() + " has no field layout");
        }
        NkMeasurements catalogue = NkMeasurementsHolder.getInstance().nkMeasurements;
        if (catalogue == null || catalogue.fieldUnitCodes == null) {
            throw new ServiceParseException("Measurement catalogue not loaded");
        }
        ArrayList<Field> out = new ArrayList<>();
        int pos = 0;
        for (int i = 0; i < names.length; i++) {
            FieldUnitCode unit = catalogue.findFieldUnitCode(units[i]);
            if (unit == null) throw new ServiceParseException("Unknown unit code " + units[i]);
            int size = unit.getSize();
            // A size of 1 to 8 keeps the value within a long; the field must also lie wholly
            // inside data.
            if (size <= 0 || size > 8 || pos + size > data.length) {
                throw new ServiceParseException("Payload too short for field " + names[i]);
            }
            long raw = 0;
            // Reads from the last byte backwards, so the first byte ends up lowest: bytes 34 12
            // give 0x1234, which is 4660.
            for (int b = size - 1; b >= 0; b--) raw = (raw << 8) | (data[pos + b] & 0xFF);
            // Sign-extends narrower fields. Signed bytes FE FF give 65534, whose top bit is set,
            // so 65536 is subtracted, leaving -2. Eight-byte values already carry the sign, and 1L
            // << 64 would wrap to 1 in Java.
            if (unit.isSigned() && size < 8 && (raw & (1L << (size * 8 - 1))) != 0) {
                raw -= 1L << (size * 8);
            }
            Field f = new Field();
            f.bytes = java.util.Arrays.copyOfRange(data, pos, pos + size);
            pos += size;
            f.nameCode = names[i];
            f.unitCode = units[i];
            Number bad = unit.getBadValue();
            // The bad value is compared with the raw integer, before scaling.
            f.valid = bad == null || bad.longValue() != raw;
            // Scaling divides by ten to the power of the scale factor: raw 215 with factor 1 gives
            // 21.5, and a negative factor multiplies instead.
            f.value = raw / Math.pow(10, unit.getScaleFactor());
            out.add(f);
        }
        return out;
    }

    /**
     * Measurements of a single/multi measurement characteristic. A field holding the "bad value"
     * is kept, marked dirty (no reading); fields of no known quantity are left out.
     */
    public ArrayList<MeasurementUnits> parseMeasurements(ServiceCharacteristic characteristic, byte[] data) {
        ArrayList<MeasurementUnits> out = new ArrayList<>();
        try {
            for (Field f : decode(characteristic, data)) {
                // A bad field gets the value 0.0 rather than its raw reading.
                MeasurementUnits unit = new MeasurementUnits(f.valid ? f.value : 0.0, f.nameCode, f.unitCode);
                // a field that is no quantity (such as the meter's status flags) is no measurement
                if (unit.quantityIndex < 0) continue;
                unit.dirty = !f.valid;
                unit.setData(f.bytes);
                out.add(unit);
            }
        } catch (ServiceParseException e) {
            timber.log.Timber.w(e, "Measurement data not decoded");
        }
        return out;
    }

    /** Settings of a settings characteristic, keyed by SettingId name (or the code when unknown). */
    public ArrayList<SettingsEntry> parseSettings(ServiceCharacteristic characteristic, byte[] data) throws ServiceParseException {
        ArrayList<SettingsEntry> out = new ArrayList<>();
        for (Field f : decode(characteristic, data)) {
            // Unlike a measurement, a setting holding the bad value is dropped entirely.
            if (!f.valid) continue;
            out.add(new SettingsEntry(SettingsEntry.keyFor(f.nameCode), f.value));
        }
        return out;
    }

    /** Event codes (Integer) carried by an event characteristic; zero means no event. */
    public ArrayList<Integer> parseEvents(ServiceCharacteristic characteristic, byte[] data) throws ServiceParseException {
        ArrayList<Integer> out = new ArrayList<>();
        int[] units = characteristic.getFieldUnitCodes();
        // Without unit codes, the payload is read as one unsigned event code per byte: bytes 00 03
        // 81 give 3 and 129.
        if (units == null || units.length == 0) {
            for (byte b : data) if (b != 0) out.add(b & 0xFF);
            return out;
        }
        for (Field f : decode(characteristic, data)) {
            // The cast truncates toward zero, so a scaled 2.7 becomes event 2; bad or zero fields
            // are skipped.
            if (f.valid && f.value != 0) out.add((int) f.value);
        }
        return out;
    }
}
