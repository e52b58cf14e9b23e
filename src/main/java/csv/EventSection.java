/*
 * addRows picks the profile by kind, casting the record to EventItemSingle for kind 1 and to
 * AccountRecord for any other kind. It then writes one row per entry in entries, using that
 * profile's location and notes, or null for both when there is no profile. The caller fills
 * entries before build; an empty list gives no rows.
 */
package csv;

import android.content.Context;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ProfileRecord;

import java.util.ArrayList;

import measurements.AlertList;

import org.threeten.bp.ZoneOffset;

/**
 * The rows of a snapshot (kind 1, an EventItemSingle) or a session (kind 0, an AccountRecord):
 * one row per reading batch in entries, at the record's place and with its notes.
 */
public final class EventSection extends CsvSection {
    public final int kind;
    /** The record's reading batches, each with its time. */
    public ArrayList<AlertList> entries = new ArrayList<>();

    public EventSection(Context context, IdentifiedRecord record, int kind) {
        super(context, record);
        this.kind = kind;
    }

    @Override
    protected void addRows() {
        ProfileRecord profile = kind == 1 ? ((EventItemSingle) record).getDesc() : ((AccountRecord) record).getProfile();
        for (AlertList batch : entries) {
            // Converting at UTC here matches addRow's UTC formatting, so the cell shows the
            // timestamp's own clock time.
            addRow(batch.timestamp.toEpochSecond(ZoneOffset.UTC), batch.getMeasurements(),
                    profile == null ? null : profile.getLocation(), profile == null ? null : profile.getNotes());
        }
    }
}
