/*
 * Subclasses supply a record's readings through addRows. build clears lines and refills it, and
 * addRow turns one batch of readings into a String row, leaving null in any cell it has no value
 * for. Callers must set columnIndexes and cycle before build, because addRow sizes every row from
 * columnIndexes.
 */
package csv;

import android.content.Context;

import app.util2.UnitFormatter;
import app.model.realm.IdentifiedRecord;
import app.model.realm.LocationRecord;

import java.util.ArrayList;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import thermal.units.MeasurementUnits;

/**
 * The CSV rows of one stored record: one row per reading time, "YYYY-MM-DD HH:MM:SS", then one
 * cell per export column (columnIndexes maps a quantity id to its column), then latitude,
 * longitude and notes. Values are written in the unit the units setting (cycle) picks, as the
 * export's unit row names it: 0 the other unit, 1 the source unit, 2 the alert's unit where the
 * quantity has one. A reading without a column, or a bad one, leaves its cell empty.
 */
public abstract class CsvSection {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final Context context;
    public final IdentifiedRecord record;
    public int cycle;
    public Map<Integer, Integer> columnIndexes;
    private final ArrayList<String[]> lines = new ArrayList<>();

    protected CsvSection(Context context, IdentifiedRecord record) {
        this.context = context;
        this.record = record;
    }

    /** Adds this record's rows through addRow. */
    protected abstract void addRows();

    /** Builds the rows afresh; returns this section. */
    public final CsvSection build() {
        lines.clear();
        addRows();
        return this;
    }

    public final ArrayList<String[]> getLines() {
        return lines;
    }

    /** One row at epochSeconds (UTC) holding readings, placed at location with notes. */
    protected final void addRow(long epochSeconds, Iterable<MeasurementUnits> readings, LocationRecord location, String notes) {
        int columns = columnIndexes.size();
        String[] row = new String[columns + 4];
        row[0] = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC).format(TIME);
        for (MeasurementUnits reading : readings) {
            Integer column = columnIndexes.get(reading.quantityId);
            // Dirty readings are skipped like unmapped ones and leave the cell null; a second
            // reading for the same column overwrites the first.
            if (column == null || reading.dirty) {
                continue;
            }
            row[1 + column] = format(reading);
        }
        // With no location both coordinate cells stay null; a present location with a missing
        // coordinate writes an empty string.
        if (location != null) {
            row[columns + 1] = location.getLatitude() == null ? "" : String.valueOf(location.getLatitude());
            row[columns + 2] = location.getLongitude() == null ? "" : String.valueOf(location.getLongitude());
        }
        row[columns + 3] = notes == null ? "" : notes;
        lines.add(row);
    }

    private String format(MeasurementUnits reading) {
        switch (cycle) {
            case 1:
                return reading.formatSourceValue(reading.value);
            case 2: {
                int alertUnit = UnitFormatter.getStoredValue(reading.quantityId);
                return alertUnit != 0 ? reading.formatForUnit(alertUnit, reading.value) : reading.formatOtherValue(reading.value);
            }
            default:
                return reading.formatOtherValue(reading.value);
        }
    }
}
