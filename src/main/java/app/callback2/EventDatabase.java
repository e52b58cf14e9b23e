/*
 * Keeps transport events in SQLite. onCreate lays out three tables: events, their metadata rows
 * (declared to cascade on the event's deletion) and per-source dropped counts. queryEvents reads
 * one priority's events and takes the database from its caller, so it can run inside a transaction
 * opened on writableDatabase. runCriticalSection and markEventInvalid each open their own
 * transaction on the writable database, so their writes apply all together or not at all.
 */
package app.callback2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

import storage.Guard;
import transport.errors.EventPayloadError;
import transport.model.EventSelector;

/**
 * The transport runtime's event store (as SQLiteEventStore): events waiting to be uploaded, their
 * metadata rows, and the counts of events dropped per log source and reason. Work that must see
 * the store consistent runs in one transaction ({@link #runCriticalSection}).
 */
public final class EventDatabase extends SQLiteOpenHelper implements Guard {
    /**
     * The per-load limit lives here, but queryEvents does not read it; it takes its limit as a
     * parameter.
     */
    public final EventQueryConfig queryConfig;

    public EventDatabase(Context context, EventQueryConfig queryConfig) {
        // Schema version 1 with no cursor factory. The name is the database file, so every
        // instance opens the same file.
        super(context, "com.google.android.datatransport.events", null, 1);
        this.queryConfig = queryConfig;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // priority holds the ordinal of the selector's priority enum, which queryEvents matches
        // against. _id is SQLite's rowid alias, so new rows normally get higher ids, and ordering
        // by it follows insertion.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, priority INTEGER NOT NULL, timestamp_ms INTEGER NOT NULL, name TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        // The composite primary key allows one count row per log source and reason, and
        // markEventInvalid relies on that when it chooses between update and insert.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs work inside one transaction of the store's database; a failing work rolls it back. */
    @Override
    public Object runCriticalSection(Runnable work) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // work receives no handle. It reaches the store through writableDatabase, which
            // returns the helper's cached connection that the transaction is open on.
            work.run();
            // Reached only if work returned normally. A throwing work skips this line, so
            // endTransaction rolls back and the exception still reaches the caller. The method
            // always returns null.
            db.setTransactionSuccessful();
            return null;
        } finally {
            db.endTransaction();
        }
    }

    public SQLiteDatabase writableDatabase() {
        return getWritableDatabase();
    }

    /** The ids as an SQL list, e.g. "(1,2,3)". */
    public static String joinIds(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            // Tests the length instead of keeping a flag: after "(" alone the length is 1, so a
            // comma goes before every id but the first. An empty iterable gives "()".
            if (sb.length() > 1) {
                sb.append(',');
            }
            // Every element must be a Number, or a ClassCastException is thrown; fractional values
            // are truncated by longValue.
            sb.append(((Number) id).longValue());
        }
        return sb.append(')').toString();
    }

    /** Up to limit stored events of the selector's priority, oldest first, without their metadata. */
    public ArrayList<EventRecord> queryEvents(SQLiteDatabase db, EventSelector selector, int limit) {
        ArrayList<EventRecord> events = new ArrayList<>();
        // Matches on the enum ordinal, so the enum's declaration order must stay as it was when
        // the rows were stored. The limit is passed as text; with the default config at most 200
        // rows come back, lowest _id first.
        Cursor c = db.query("events", new String[]{"_id", "timestamp_ms", "name", "payload"},
                "priority = ?", new String[]{String.valueOf(selector.priority.ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                // Indexes follow the projection: 0 _id, 1 timestamp_ms, 2 name, 3 payload.
                // Metadata starts as an empty unmodifiable map, so callers attach it through the
                // payload's builder.
                EventRecord.Payload payload = new EventRecord.Payload(c.getString(2), c.getBlob(3), Collections.emptyMap());
                events.add(new EventRecord(c.getLong(0), c.getLong(1), payload));
            }
        } finally {
            // Closed in finally so that a failing read does not leave the cursor open.
            c.close();
        }
        return events;
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void markEventInvalid(long count, EventPayloadError reason, String logSource) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The reason is keyed by its EventPayloadError ordinal, both in this lookup and in the
            // write below.
            String[] key = {logSource, String.valueOf(reason.ordinal())};
            // The existence check and the write share one transaction, so the count always lands
            // in a single row. For example, a first call with 3 inserts 3, and a later call with 2
            // for the same source and reason updates it to 5.
            Cursor c = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean present;
            try {
                present = c.moveToFirst();
            } finally {
                c.close();
            }
            if (present) {
                // count is bound first and added to the stored value instead of replacing it.
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.ordinal()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            // Reached only when the query and the write both succeeded; otherwise endTransaction
            // discards the change.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
