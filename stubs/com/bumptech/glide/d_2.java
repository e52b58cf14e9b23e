package com.bumptech.glide;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.cyvotia.analytics.EventOrigin;
import com.cyvotia.inapp.utils.InappLog;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.realm.AccountRecord;
import app.model.realm.BlobRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.LinkRecord;

import com.dalbelix.kdex.appsettings.pojo.FieldUnitCode;
import com.dalbelix.kdex.appsettings.pojo.NkMeasurements;
import com.dalbelix.kdex.managers.SessionManager;

import alerts.AlertList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import thermal.units.MeasurementUnits;

/**
 * R8 merged two things under this name. As a class it is the app's analytics event base: an
 * event has a name (m), an origin (n) and properties (p). As a static host it holds
 * ViewBindings.findChildViewById (k) and the in-app messaging log: u(), I() and v() (v with a
 * log priority and the source of the message). q() and r() read the batches of a recorded session or snapshot.
 */
public abstract class d_2 {
    public d_2() {
    }

    public abstract String m();

    public abstract EventOrigin n();

    public abstract HashMap<String, Object> p();

    public static <T extends View> T k(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void u(String message) {
        v(Log.DEBUG, InappLog.Source.General, message);
    }

    public static void I(InappLog.Source source, String message) {
        v(Log.DEBUG, source, message);
    }

    public static void v(int priority, InappLog.Source source, String message) {
        Log.println(priority, "InApp-" + source.name(), message);
    }

    /**
     * The recorded batches of a session (its LinkRecords), each as an AlertList: the batch time
     * (epoch seconds read at UTC) and its readings, one per BlobRecord (width the quantity id,
     * height the unit code). A null record gives an empty list.
     */
    public static ArrayList<AlertList> q(AccountRecord record) {
        ArrayList<AlertList> rows = new ArrayList<>();
        if (record == null || record.getSessions() == null) {
            return rows;
        }
        for (Object item : record.getSessions()) {
            LinkRecord link = (LinkRecord) item;
            rows.add(batch(link.getTargetId(), link.getChildren()));
        }
        return rows;
    }

    /**
     * A snapshot's readings as one batch, in the same form as q() gives a session's: the snapshot
     * time and one reading per BlobRecord of its measList. A null record gives an empty list.
     */
    public static ArrayList<AlertList> r(EventItemSingle record) {
        ArrayList<AlertList> rows = new ArrayList<>();
        if (record != null) {
            rows.add(batch(record.getSnapTime(), record.getMeasList()));
        }
        return rows;
    }

    /** One batch at epochSeconds (read at UTC) with a reading per blob (width quantity, height unit). */
    private static AlertList batch(long epochSeconds, java.util.List<?> blobs) {
        AlertList row = new AlertList();
        row.timestamp = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.UTC);
        if (blobs != null) {
            for (Object child : blobs) {
                BlobRecord blob = (BlobRecord) child;
                if (blob.getWidth() == null || blob.getHeight() == null) {
                    continue;
                }
                MeasurementUnits reading = new MeasurementUnits(decode(blob), blob.getWidth(), blob.getHeight());
                reading.data = blob.getData() == null ? new byte[0] : blob.getData();
                reading.rawBytes = reading.data;
                row.add(reading);
            }
        }
        return row;
    }

    /**
     * A blob's value: a derived reading (compressed, or with no bytes) keeps it in ratio; a
     * device reading holds the raw field, a little-endian integer over ten to the power of its unit's
     * scale factor.
     */
    private static double decode(BlobRecord blob) {
        byte[] data = blob.getData();
        if (blob.isCompressed() || data == null || data.length == 0) {
            return blob.getRatio();
        }
        NkMeasurements measurements = SessionManager.getInstance().measurements;
        FieldUnitCode unit = measurements == null ? null : measurements.findFieldUnitCode(blob.getHeight());
        long raw = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            raw = (raw << 8) | (data[i] & 0xff);
        }
        if (unit != null && unit.isSigned() && data.length < 8 && (data[data.length - 1] & 0x80) != 0) {
            raw -= 1L << (8 * data.length);
        }
        // the scale factor is a power of ten, as ServiceParser reads live readings
        double scale = unit == null ? 1 : Math.pow(10, unit.getScaleFactor());
        return raw / scale;
    }
}
