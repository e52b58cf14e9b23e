/*
 * Owns the measurement SQLite database and an EventUtils instance. The database is opened lazily
 * through database(), and the tables are created when the file is first made.
 */
package app.nativelib;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.components.Component;

/**
 * The measurement service's store ("google_app_measurement.db"): default event parameters, user
 * properties, conditional properties and the raw events waiting for upload, per app id.
 */
public final class MeasurementCore extends Component {
    private final SQLiteOpenHelper helper;
    private final EventUtils eventUtils;

    public MeasurementCore(MeasurementRuntime host) {
        super(host);
        eventUtils = new EventUtils(host);
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        helper = new SQLiteOpenHelper(host.context, "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // One row of default parameters per app id; a second insert for the same app id
                // violates the primary key.
                db.execSQL("CREATE TABLE default_event_params (app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id))");
                // User properties are keyed by app id and name, so each name holds one value per
                // app.
                db.execSQL("CREATE TABLE user_attributes (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, set_timestamp INTEGER NOT NULL, value BLOB, PRIMARY KEY (app_id, name))");
                db.execSQL("CREATE TABLE conditional_properties (app_id TEXT NOT NULL, origin TEXT, name TEXT NOT NULL, value BLOB, active INTEGER NOT NULL, trigger_event_name TEXT, creation_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name))");
                // raw_events has no primary key, so identical events may be stored more than once.
                db.execSQL("CREATE TABLE raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, timestamp INTEGER NOT NULL, data BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        initialized = true;
    }

    public SQLiteDatabase database() {
        // getWritableDatabase opens the database on the first call; later calls return the same
        // open instance held by the helper.
        return helper.getWritableDatabase();
    }

    public EventUtils eventUtils() {
        return eventUtils;
    }
}
