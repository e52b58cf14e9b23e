/*
 * Realm transaction that writes one snapshot record for the current device session. The
 * constructor only stores its arguments; execute copies the AlertList's time and measurement codes
 * into an EventItemSingle, splits the packed byte array into one BlobRecord per type, and may add
 * a derived blob depending on flags of the matching DeviceRecord. The record is then handed to
 * realm.L, and a RealmException there is only logged.
 */
package app.viewmodel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.appsettings.pojo.FieldUnitCode;
import com.dalbelix.kdex.managers.SessionManager;

import app.alerts.ExtractorFunction;
import app.loader.TimeFormatter;
import app.model.realm.BlobRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import device.DeviceSession;
import encoding.ValueEncoder;
import errors.EncodingException;
import logging.AppLog;
import readings.AlertList;
import thermal.units.MeasurementUnits;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmException;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

public final class SnapshotTransaction implements Realm.Transaction {
  public final MeasurementsViewModel settings;
  public final AlertList alertList;
  public final List type;
  public final byte[] bytes;
  public final List size;
  public final List limit;

  public SnapshotTransaction(MeasurementsViewModel settingsViewModel, AlertList alertList, ArrayList list, byte[] bArr, ArrayList list2, ArrayList list3) {
    this.settings = settingsViewModel;
    this.alertList = alertList;
    this.type = list;
    this.bytes = bArr;
    this.size = list2;
    this.limit = list3;
  }

  @Override
  public final void execute(Realm realm) {
    MeasurementsViewModel settingsViewModel = this.settings;
    EventItemSingle eventItemSingle = new EventItemSingle();
    DeviceSession deviceSession = settingsViewModel.device;
    eventItemSingle.deviceId = deviceSession.deviceId;
    // serialNumber is filled from the descriptor's model name.
    eventItemSingle.serialNumber = deviceSession.descriptor.getModel().name;
    AlertList alertList = this.alertList;
    // The local timestamp is stored as epoch seconds as if it were UTC, and timezone records the
    // system zone next to it.
    eventItemSingle.snapTime = alertList.timestamp.toEpochSecond(ZoneOffset.ofHours(0));
    eventItemSingle.timezone = ZoneId.systemDefault().toString();
    // The measurement codes come from mapping each measurement through ExtractorFunction(7); they
    // are put into a new RealmList set on the record.
    ArrayList arrayList = new ArrayList<>((Collection) Collection$_EL.stream(alertList.getMeasurements()).map(new ExtractorFunction(7)).collect(Collectors.toList()));
    eventItemSingle.setSelectedFnCodes(new RealmList());
    eventItemSingle.getSelectedFnCodes().addAll(arrayList);
    LocalDateTime timestamp = alertList.timestamp;
    // The display name is the snap_title_prefix string filled with formatted date, underscore,
    // formatted time of the reading.
    String suffix = TimeFormatter.formatDate(timestamp) + "_" + TimeFormatter.formatTime(timestamp);
    eventItemSingle.desc.setDisplayName(String.format(settingsViewModel.getApplication().getString(R.string.snap_title_prefix), suffix));
    RealmList blobs = new RealmList();
    int offset = 0;
    // Split the packed bytes into one blob per type, using the matching size
    for (int index = 0; index < this.type.size(); index++) {
      int end = ((Integer) this.size.get(index)).intValue() + offset;
      byte[] chunk = Arrays.copyOfRange(this.bytes, offset, end);
      offset += ((Integer) this.size.get(index)).intValue();
      blobs.add(new BlobRecord(chunk, (Integer) this.type.get(index), (Integer) this.limit.get(index), (Integer) this.size.get(index)));
    }
    RealmQuery query = realm.where(DeviceRecord.class);
    // The device record is looked up on the deviceId field using the session's id; with no record,
    // no extra blob is added.
    query.i("deviceId", settingsViewModel.device.deviceId);
    DeviceRecord deviceRecord = (DeviceRecord) query.l();
    if (deviceRecord != null && deviceRecord.isMuted()) {
      MeasurementUnits measurementUnits = alertList.find(23);
      if (measurementUnits != null) {
        double batteryLevel = deviceRecord.getBatteryLevel();
        // Example: reading 20.4 plus battery level 1.3 gives 21.7, rounded to 22, stored as
        // little-endian bytes 0x16 0x00; only the low 16 bits are kept, so -3 becomes 0xFD 0xFF.
        int rounded = (int) Math.round(measurementUnits.value + batteryLevel);
        byte[] encoded = Arrays.copyOfRange(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(rounded).array(), 0, 2);
        blobs.add(new BlobRecord(encoded, Integer.valueOf(25), Integer.valueOf(59), Integer.valueOf(2)));
      }
    }
    // The paired branch takes precedence; the active branch runs only for an unpaired record.
    if (deviceRecord != null && deviceRecord.isPaired()) {
      MeasurementUnits pressure = alertList.find(8);
      if (pressure != null) {
        float calcBaroFromStationPressure = settingsViewModel.device.calculator.calcBaroFromStationPressure((float) pressure.value, (float) deviceRecord.getLongitude());
        FieldUnitCode fieldUnitCode = SessionManager.getInstance().measurements.findFieldUnitCode(31);
        // The cast to int truncates toward zero after scaling by the field's scale factor.
        int raw = (int) (calcBaroFromStationPressure * fieldUnitCode.getScaleFactor());
        BlobRecord blob;
        try {
          byte[] encoded = ValueEncoder.encode(raw, fieldUnitCode);
          blob = new BlobRecord(encoded, Integer.valueOf(6), Integer.valueOf(31), Integer.valueOf(2));
        } catch (EncodingException e) {
          e.printStackTrace();
          // On encoding failure a zero-filled blob of the same length is stored, and the type is
          // still added to selectedFnCodes.
          blob = new BlobRecord(ByteBuffer.allocate(2).array(), Integer.valueOf(6), Integer.valueOf(31), Integer.valueOf(2));
        }
        blobs.add(blob);
        // Unlike the muted blob, the derived pressure blob also records its type in
        // selectedFnCodes.
        eventItemSingle.selectedFnCodes.add(Integer.valueOf(6));
      }
    } else if (deviceRecord != null && deviceRecord.isActive()) {
      MeasurementUnits pressure = alertList.find(8);
      if (pressure != null) {
        float calcAltitudeFromStationPressure = settingsViewModel.device.calculator.calcAltitudeFromStationPressure((float) pressure.value, (float) deviceRecord.getLatitude());
        FieldUnitCode fieldUnitCode = SessionManager.getInstance().measurements.findFieldUnitCode(60);
        int raw = (int) (calcAltitudeFromStationPressure * fieldUnitCode.getScaleFactor());
        BlobRecord blob;
        try {
          byte[] encoded = ValueEncoder.encode(raw, fieldUnitCode);
          blob = new BlobRecord(encoded, Integer.valueOf(7), Integer.valueOf(60), Integer.valueOf(3));
        } catch (EncodingException e) {
          e.printStackTrace();
          // A three-byte zero blob replaces a failed encoding, and type 7 is still recorded below.
          blob = new BlobRecord(ByteBuffer.allocate(3).array(), Integer.valueOf(7), Integer.valueOf(60), Integer.valueOf(3));
        }
        blobs.add(blob);
        eventItemSingle.selectedFnCodes.add(Integer.valueOf(7));
      }
    }
    eventItemSingle.measList = blobs;
    try {
      // A RealmException here is logged and swallowed, so execute returns normally without the
      // record.
      realm.L(eventItemSingle);
    } catch (RealmException e) {
      AppLog.instance.error("execute: Failed to save snap.", new Object[0]);
    }
  }
}
