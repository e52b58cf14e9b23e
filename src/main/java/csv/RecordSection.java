/*
 * addRows walks the ItemRecord's links and builds one reading from each child BlobRecord. It
 * writes one row per link, using the link's getTargetId as epoch seconds and no notes. location is
 * set by the caller before build and is shared by every row.
 */
package csv;

import android.content.Context;

import app.model.realm.BlobRecord;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import app.model.realm.LocationRecord;

import java.util.ArrayList;

import thermal.units.MeasurementUnits;

/**
 * The rows of a device log (an ItemRecord): one row per logged point, at location (the place the
 * export was given, if any). A logged value is the point's parsed value; a bad value stays empty.
 */
public final class RecordSection extends CsvSection {
    public LocationRecord location;

    public RecordSection(Context context, IdentifiedRecord record) {
        super(context, record);
    }

    @Override
    protected void addRows() {
        for (Object item : ((ItemRecord) record).getLinks()) {
            LinkRecord point = (LinkRecord) item;
            ArrayList<MeasurementUnits> readings = new ArrayList<>();
            for (Object child : point.getChildren()) {
                BlobRecord blob = (BlobRecord) child;
                // Without both getWidth and getHeight the child yields no reading, so its cell
                // stays empty.
                if (blob.getWidth() == null || blob.getHeight() == null) {
                    continue;
                }
                // getRatio, getWidth and getHeight fill the constructor in the same order
                // AlertCalculator passes value, quantity and unit code.
                MeasurementUnits reading = new MeasurementUnits(blob.getRatio(), blob.getWidth(), blob.getHeight());
                // A compressed blob is marked dirty, and addRow skips dirty readings.
                reading.dirty = blob.isCompressed();
                readings.add(reading);
            }
            addRow(point.getTargetId(), readings, location, null);
        }
    }
}
