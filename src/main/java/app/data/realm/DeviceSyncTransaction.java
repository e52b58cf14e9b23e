/*
 * Runs one of three writes, picked by the opcode. Opcode 0 builds a new DeviceRecord from a
 * DeviceInfo2 and an Android Context, with one LabelRecord, an optional one-year TimingRecord and
 * one KeyValueRecord note made from string resources, then passes it to realm.L. Opcode 1 sets
 * muted on the device found through a DeviceRepository. Any other opcode copies PageFlags from a
 * nested map into FlagRecord rows and creates rows that are missing. Each branch casts the untyped
 * source and extra, so the constructor must get the types the chosen opcode expects.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;
import app.model.realm.FlagRecord;
import app.model.realm.KeyValueRecord;
import app.model.realm.LabelRecord;
import app.model.realm.TimingRecord;

import android.content.Context;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.managers.PageFlags;

import device.DeviceInfo2;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.RealmQuery;
import io.realm.e0_2;
import io.realm.internal.C_2;

import java.util.HashMap;
import java.util.UUID;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

public final class DeviceSyncTransaction implements M_2 {

    /**
     * This is a DeviceInfo2 for opcode 0, a DeviceRepository for opcode 1, and otherwise a map
     * from address to display id to PageFlags.
     */
    public final Object source;
    /**
     * This is a Context for opcode 0 and an address String for the other opcodes.
     */
    public final Object extra;
    /**
     * For opcode 0, true skips the last-seen time; for opcode 1 it is the muted value; otherwise
     * it chooses which pair of PageFlags fields is copied.
     */
    public final boolean active;
    public final int opcode;

    /**
     * Sets opcode 1 with active false, so a transaction built here sets muted to false.
     */
    public DeviceSyncTransaction(DeviceRepository repository, String address) {
        this.opcode = 1;
        this.source = repository;
        this.extra = address;
        this.active = false;
    }

    public DeviceSyncTransaction(int id, Object param, Object context, boolean isAlive) {
        this.opcode = id;
        this.source = param;
        this.extra = context;
        this.active = isAlive;
    }

    @Override
    public final void l(N_2 realm) {
        switch (opcode) {
            case 0:
                DeviceInfo2 syncInfo = (DeviceInfo2) source;
                DeviceInfo info = syncInfo.infoSource.load();
                LocalDateTime now = LocalDateTime.now();
                e0_2<LabelRecord> tags = new e0_2<>();
                final String model = info.getModelString();
                // parseInt throws NumberFormatException if the model code is not a decimal
                // integer.
                final int mode = Integer.parseInt(info.getModelCodeOrZero());
                LabelRecord tag = new LabelRecord(0);
                if (tag instanceof C_2) {
                    ((C_2) tag).d();
                }
                tag.setText(model);
                tag.setColor(mode);
                tags.add(tag);
                final String type = syncInfo.model;
                String address = info.appVersion;
                // Uses offset zero, so the local wall-clock time is converted to epoch seconds as
                // if it were UTC.
                long timestamp = now.toEpochSecond(ZoneOffset.ofHours(0));
                DeviceRecord dev = new DeviceRecord(0);
                if (dev instanceof C_2) {
                    ((C_2) dev).d();
                }
                dev.setBrightness(-1);
                dev.setModel(type);
                dev.setSerial(address);
                dev.setInstalledAt(timestamp);
                dev.setOnline(true);
                dev.setCharging(true);
                // Only devices with the HumidityCalibration feature get a TimingRecord. It runs
                // from today's epoch day to the same date a year later, for example epoch day 100
                // to 465 when no leap day falls between them.
                if (syncInfo.infoSource.hasFeature("HumidityCalibration")) {
                    long from = now.toLocalDate().toEpochDay();
                    long to = now.toLocalDate().plusYears(1).toEpochDay();
                    TimingRecord tr = new TimingRecord(0);
                    if (tr instanceof C_2) {
                        ((C_2) tr).d();
                    }
                    tr.setCreatedAt(from);
                    tr.setUpdatedAt(to);
                    dev.setOwner(tr);
                }
                String formula = UUID.randomUUID().toString();
                Context permit = (Context) extra;
                final String text = permit.getString(R.string.default_note_text);
                final long updatedAt = now.toLocalDate().toEpochDay();
                final String setting = permit.getString(R.string.default_note_setting);
                final String hint = permit.getString(R.string.default_note_hint);
                // The note's timestamp is an epoch day, not epoch seconds like installedAt.
                KeyValueRecord up = new KeyValueRecord(
                    updatedAt,
                    formula,
                    text,
                    setting,
                    hint
                );
                e0_2<KeyValueRecord> dataSet = new e0_2<>();
                dataSet.add(up);
                // Last-seen is set only when active is false and the source has a value; otherwise
                // the field is left unset.
                if (!active && syncInfo.lastSeen != null) {
                    dev.setLastSeenAt(syncInfo.lastSeen.toEpochSecond(ZoneOffset.ofHours(0)));
                }
                dev.setLabel(ZoneId.systemDefault().toString());
                dev.setSensors(tags);
                dev.setVendor(syncInfo.vendor);
                dev.setFirmware(info.getProductImageUrl());
                dev.setLogs(dataSet);
                dev.setBrightness(-1);
                // The record is handed to realm.L only after every field has been set.
                realm.L(dev);
                break;
            case 1:
                DeviceRepository repository = (DeviceRepository) source;
                DeviceRecord deviceItem = repository.findDevice((String) extra);
                if (deviceItem != null) {
                    deviceItem.setMuted(active);
                }
                break;
            default:
                HashMap<String, HashMap<Integer, PageFlags>> displayFlags = (HashMap<String, HashMap<Integer, PageFlags>>) source;
                String address2 = (String) extra;
                // The address is looked up in the map again on each pass, and a missing address
                // throws NullPointerException.
                for (int displayId : displayFlags.get(address2).keySet()) {
                    PageFlags display2 = displayFlags.get(address2).get(displayId);
                    RealmQuery<FlagRecord> operation = realm.b0(FlagRecord.class);
                    operation.i("deviceAddress", address2);
                    operation.g("displayInfoId", displayId);
                    FlagRecord item = operation.l();
                    // The branch below writes only one pair of fields, so a new row gets both
                    // pairs while an existing row gets only one.
                    if (item == null) {
                        // A new record first gets the value that the branch below does not set
                        FlagRecord newItem = new FlagRecord(address2, displayId);
                        if (active) {
                            if (display2.count >= 0) {
                                newItem.setLevel(display2.count);
                            }
                        } else {
                            if (display2.position >= 0) {
                                newItem.setPriority(display2.position);
                            }
                        }
                        // item is replaced with the return value of realm.L, so the updates below
                        // go to that object and not to newItem.
                        item = realm.L(newItem);
                    }
                    // Negative count or position values are skipped, while pinned and hidden are
                    // always written; for example, position -1 leaves priority as it was.
                    if (active) {
                        if (display2.position >= 0) {
                            item.setPriority(display2.position);
                        }
                        item.setEnabled(display2.pinned);
                    } else {
                        if (display2.count >= 0) {
                            item.setLevel(display2.count);
                        }
                        item.setActive(display2.hidden);
                    }
                }
        }

    }
}
