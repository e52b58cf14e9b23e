/*
 * A Realm transaction for the data-log sync, with two constructors. The LogSyncTask constructor
 * fixes kind 0 and takes the device id and serial from the task's device; the other takes any kind
 * and leaves event and serialNumber null. execute first looks up the log whose deviceId and
 * lastSequenceNumber equal startNumber. Then it either updates that log's end marker (kind 2) or
 * decodes the packet's fixed-size records into LinkRecords with BlobRecord children and appends
 * them.
 */
package transactions;

import app.model.realm.BlobRecord;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;

import com.dalbelix.kdex.appsettings.pojo.FieldUnitCode;
import com.dalbelix.kdex.appsettings.pojo.NkMeasurements;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.service.LogSyncTask;

import events.LogRecordsEvent;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;

import org.threeten.bp.ZoneId;

/**
 * The log sync's writes to a device's data logs (ItemRecord: title the device id, subtitle the
 * serial number, sortOrder the last sequence number, attachments the logged field codes,
 * createdAt/updatedAt the first and last record time, links the records).
 * Kind 0 saves a packet of log records: it continues the log that ends at the packet's starting
 * sequence number, or starts a new one. Kind 2 stores the meter's final sequence number on the
 * log that holds the device's highest one.
 */
public final class SaveSequenceTransaction implements Realm.Transaction {
    public final int kind;
    public final String deviceId;
    public final String serialNumber;
    public final LogRecordsEvent event;
    /** Kind 0: the sequence number the packet starts at; kind 2: the stored highest one. */
    public final long startNumber;
    /** Kind 2: the meter's last sequence number. */
    public final long sequenceNumber;

    public SaveSequenceTransaction(LogSyncTask task, LogRecordsEvent event, long number) {
        this.kind = 0;
        this.deviceId = task.device.identifier;
        this.serialNumber = task.device.serialNumber;
        this.event = event;
        this.startNumber = number;
        this.sequenceNumber = 0;
    }

    public SaveSequenceTransaction(String deviceId, Number lastSequenceNumber, long sequenceNumber, int kind) {
        this.kind = kind;
        this.deviceId = deviceId;
        this.serialNumber = null;
        this.event = null;
        // Number is unboxed here, so a null lastSequenceNumber throws at construction.
        this.startNumber = lastSequenceNumber.longValue();
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public void execute(Realm realm) {
        ItemRecord log = realm.where(ItemRecord.class).equalTo("deviceId", deviceId)
                .equalTo("lastSequenceNumber", Long.valueOf(startNumber)).findFirst();
        // Kind 2 returns before event is read, and the second constructor leaves event null; when
        // no log matches, nothing changes.
        if (kind == 2) {
            if (log != null) {
                log.setSortOrder(sequenceNumber);
            }
            return;
        }
        // Counts whole records only: 30 bytes at a recordSize of 10 give 3 records, 25 bytes give
        // 2 with the tail ignored, and a recordSize of 0 gives none, which ends the transaction
        // without creating a log.
        int numRecords = event.recordSize > 0 ? event.records.length / event.recordSize : 0;
        if (numRecords == 0) {
            return;
        }
        // No log ends at startNumber, so a new one is created. Its field codes are the packet's
        // field names taken unsigned, so byte 0xC8 is stored as 200, and the default time zone id
        // is recorded as its source.
        if (log == null) {
            ItemRecord created = new ItemRecord();
            created.setTitle(deviceId);
            created.setSubtitle(serialNumber);
            created.setSource(ZoneId.systemDefault().toString());
            RealmList codes = new RealmList();
            for (byte code : event.fieldNames) {
                codes.add(Integer.valueOf(code & 0xff));
            }
            created.setAttachments(codes);
            created.setLinks(new RealmList());
            // From here on, log is the managed copy returned by copyToRealm, so the links and
            // times set below land in the Realm.
            log = realm.copyToRealm(created);
        }
        // measurements may be null; every field then keeps a scale of 1 and is read unsigned.
        NkMeasurements measurements = SessionManager.getInstance().measurements;
        long first = 0, last = 0;
        for (int r = 0; r < numRecords; r++) {
            int offset = r * event.recordSize;
            byte[] record = Arrays.copyOfRange(event.records, offset, offset + event.recordSize);
            // The fields lie at the end of the record; what comes before them is the record
            // time, a little-endian count of seconds (read at UTC as the other stored times are).
            int fieldsLength = 0;
            for (byte length : event.measDataLengths) {
                fieldsLength += length & 0xff;
            }
            // For a 10-byte record with field lengths {2, 2}, fieldsLength is 4, leaving a 6-byte
            // header, and the time comes from bytes 0 to 3. If the lengths add up to more than the
            // record, header clamps to 0.
            int header = Math.max(record.length - fieldsLength, 0);
            // A header shorter than 4 bytes holds no usable time, so the current time in epoch
            // seconds is stored instead.
            long time = header >= 4 ? littleEndian(record, 0, 4, false)
                    : System.currentTimeMillis() / 1000;
            RealmList children = new RealmList();
            int position = header;
            // Fields are read back to back from the end of the header, and the loop stops at the
            // shorter of fieldNames and measDataLengths. Arrays.copyOfRange pads with zeros when a
            // field runs past the end of the record.
            for (int f = 0; f < event.fieldNames.length && f < event.measDataLengths.length; f++) {
                int length = event.measDataLengths[f] & 0xff;
                int unitCode = event.fieldUnits[f] & 0xff;
                byte[] data = Arrays.copyOfRange(record, position, position + length);
                position += length;
                FieldUnitCode unit = measurements == null ? null : measurements.findFieldUnitCode(unitCode);
                // the scale factor is a power of ten, as ServiceParser reads live readings
                double scale = unit == null ? 1 : Math.pow(10, unit.getScaleFactor());
                // Read as signed only when the unit says so; fields with no known unit are read
                // unsigned.
                double value = littleEndian(data, 0, length, unit != null && unit.isSigned()) / scale;
                children.add(new BlobRecord(data, Integer.valueOf(event.fieldNames[f] & 0xff),
                        Integer.valueOf(unitCode), Integer.valueOf(length), value, false));
            }
            // Each record becomes one LinkRecord, appended in packet order and carrying its time
            // and its field BlobRecords.
            log.getLinks().add(new LinkRecord(time, children));
            if (r == 0) {
                first = time;
            }
            last = time;
        }
        // createdAt is set only on a log that has none yet, so a continued log keeps its first
        // time while updatedAt moves to this packet's last record.
        if (log.getCreatedAt() == 0) {
            log.setCreatedAt(first);
        }
        log.setUpdatedAt(last);
        // The new end number is the start plus the records taken: a packet starting at 100 with 3
        // records leaves the log at 103.
        log.setSortOrder(startNumber + numRecords);
    }

    /** length bytes from offset as a little-endian integer, sign-extended when signed. */
    private static long littleEndian(byte[] bytes, int offset, int length, boolean signed) {
        long raw = 0;
        for (int i = offset + length - 1; i >= offset; i--) {
            raw = (raw << 8) | (bytes[i] & 0xff);
        }
        if (signed && length > 0 && length < 8 && (bytes[offset + length - 1] & 0x80) != 0) {
            raw -= 1L << (8 * length);
        }
        return raw;
    }
}
