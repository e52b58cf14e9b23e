/*
 * Holds a device's quantity ids, its latest measurement per quantity and the reading time. Every
 * method that reads or writes them locks the list itself, so calls from several threads see one
 * consistent state. put, add, putAll and merge overwrite one quantity at a time. replace swaps out
 * all measurements and the time together. The other short methods only forward to put, track, get
 * or getReadings.
 */
package measurements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import thermal.units.MeasurementUnits;

/**
 * Stands in for the missing measurements.AlertList (also reached as readings.AlertList and
 * alerts.AlertList): a set of measurements keyed by quantity id, plus the quantity ids the device
 * reports (from its measurement-status characteristic or added by the app), and the time of the
 * reading. The id set and the value map are each one object, reachable under several names.
 */
public class AlertList {
    /** Quantity ids reported by the device. */
    public final HashSet<Integer> quantityIds = new HashSet<>();
    /**
     * These three fields point at quantityIds itself, not at copies, so a change through any name
     * shows under all of them.
     */
    public final HashSet<Integer> ids = quantityIds;
    public final HashSet<Integer> activeCodes = quantityIds;
    public final HashSet<Integer> entries = quantityIds;
    /** Latest measurement per quantity id, in arrival order. */
    public final LinkedHashMap<Integer, MeasurementUnits> readingsById = new LinkedHashMap<>();
    /**
     * This is the same object as readingsById, so clearing one clears both.
     */
    public final LinkedHashMap<Integer, MeasurementUnits> pendingById = readingsById;
    public final LinkedHashMap<Integer, MeasurementUnits> values = readingsById;
    /** Time of the latest reading, null before the first one. */
    public LocalDateTime timestamp;

    public AlertList() {
    }

    /** Copy of another list (ids, measurements and time). */
    public AlertList(AlertList other) {
        // Locks the source so its ids, measurements and time are read as one state. The new list
        // gets its own set and map, but it shares the measurement objects.
        synchronized (other) {
            quantityIds.addAll(other.quantityIds);
            readingsById.putAll(other.readingsById);
            timestamp = other.timestamp;
        }
    }

    /** Stores the measurement, replacing an earlier one of the same quantity. */
    public synchronized void put(MeasurementUnits unit) {
        // A repeated quantity keeps its first position in the LinkedHashMap. Putting quantity 1,
        // then 2, then a newer 1 leaves the order 1, 2, with the newer value under 1.
        readingsById.put(unit.quantityId, unit);
    }

    public void add(MeasurementUnits unit) {
        put(unit);
    }

    public synchronized void putAll(List units) {
        for (Object o : units) put((MeasurementUnits) o);
    }

    /** Adds the measurements to this batch, keeping the others. */
    public void merge(List units) {
        putAll(units);
    }

    /** Replaces all measurements with these, read at readTime. */
    public synchronized void replace(List units, LocalDateTime readTime) {
        // Clearing first drops quantities that are absent from units. putAll takes the same lock
        // again, which Java's reentrant monitors allow.
        readingsById.clear();
        putAll(units);
        timestamp = readTime;
    }

    /** Marks the quantity as reported by the device. */
    public synchronized void track(int quantityId) {
        quantityIds.add(quantityId);
    }

    public void addId(int quantityId) {
        track(quantityId);
    }

    public void activate(int quantityId) {
        track(quantityId);
    }

    /** The measurement of the quantity, or null. */
    public synchronized MeasurementUnits get(int quantityId) {
        return readingsById.get(quantityId);
    }

    public MeasurementUnits find(int quantityId) {
        return get(quantityId);
    }

    /** A measurement of the quantity (for its units and names), or null. */
    public MeasurementUnits getUnitsFor(int quantityId) {
        return get(quantityId);
    }

    /** Snapshot of the measurements, in arrival order. */
    public synchronized ArrayList<MeasurementUnits> getReadings() {
        // Returns a new list on each call, so callers may iterate it while measurements keep
        // arriving.
        return new ArrayList<>(readingsById.values());
    }

    public ArrayList<MeasurementUnits> getItems() {
        return getReadings();
    }

    public ArrayList<MeasurementUnits> getMeasurements() {
        return getReadings();
    }

    public ArrayList<MeasurementUnits> getAll() {
        return getReadings();
    }

    public ArrayList<MeasurementUnits> units() {
        return getReadings();
    }
}
