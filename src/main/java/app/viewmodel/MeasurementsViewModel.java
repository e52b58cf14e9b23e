/*
 * Drives the live measurements screen for one device: it listens on the EventBus for connection,
 * snapshot, reading, progress, settings and WBGT events and turns them into values posted on its
 * LiveData fields. Readings build up in currentBatch until the batch covers every tracked id, then
 * go to readingsLiveData, which two ReadingCardsMapper mappings turn into the cards and alerts
 * lists. While sessionActive, completed batches are kept in pendingBatches and per-channel values
 * in readingsByChannel for min/average/max stats, which endSession saves. Each reading event also
 * drives an AmbientDataTask upload at most once per minute per device with sending enabled. The
 * constructor opens realm7, a DeviceRepository and an ExtendedScanPolicy, and onCleared closes
 * them and unregisters from the bus.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.ble.GattCommunicator;
import app.camera.CameraSupport;
import app.loader.TimeFormatter;
import app.logging.AppLog;
import app.model.realm.DeviceRecord;
import app.model.realm.MetricRecord;
import app.notificationhistory.ViewModelObserver;
import app.sessions.SessionInfo;
import app.sync.MultiTaskRunner;
import app.util2.HexStrings;
import calc.AlertCalculator;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.managers.SessionState;
import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.service.AlertInfoEvent;
import com.dalbelix.kdex.service.AmbientDataTask;
import com.dalbelix.kdex.service.ServiceTask;
import command.BeaconCommand;
import common.LiveEvent;
import device.DeviceConnection;
import device.DeviceInfo2;
import events.ConnectionEvent;
import events.DeviceHolder;
import events.MeasurementsReadEvent;
import events.ProgressStatusEvent;
import events.SnapshotEvent;
import events.WbgtSettingsEvent;
import flags.FlagNames;
import model2.ScoredBaseItem;
import readings.AlertList;
import repository.DeviceRepository;
import repository.ExtendedScanPolicy;
import strings.StringFactory;
import alerts.AlertType;
import com.dalbelix.kdex.R;

import io.realm.v0_2;

import j$.util.Collection$_EL;
import j$.util.DoubleSummaryStatistics;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import settings.SettingId;
import thermal.units.MeasurementUnits;
import thermal.units.SettingsEntry;

public final class MeasurementsViewModel extends ReadingsViewModel {
   /**
    * Assigned only in endSession, with the time the session ended.
    */
   public LocalDateTime startTime;
   /**
    * Puts the reading path into session mode (batches and per-channel values kept) and adds stats
    * to each row; onConnectionEvent clears it before calling endSession.
    */
   public boolean sessionActive;
   /**
    * Loaded from the device record's getBatteryLevel in loadDeviceSettings, and used only while
    * trueDirectionEnabled.
    */
   public double thresholdOffset;
   /**
    * Loaded from the device record's isMuted. When set, quantity 25 is derived from quantity 23 in
    * each new batch, and the wind card shifts its angle by thresholdOffset.
    */
   public boolean trueDirectionEnabled;
   /** Whether the realtime list shows each card's details (sender, title, summary); collapsed by default. */
   public boolean expanded;
   /**
    * The device's MeasXmitRate setting, refreshed by showXmitRate and onSettingsReadEvent.
    */
   public double xmitRate;
   public LiveData alerts;
   public LiveData cards;
   /**
    * Time of the read that opened currentBatch; a read no more than one second after it counts as
    * part of the same batch.
    */
   public LocalDateTime lastMeasurementTime;
   public LocalDateTime lastSeen;
   public final MutableLiveData deviceLiveData = new MutableLiveData();
   public final MutableLiveData connectionLiveData = new MutableLiveData();
   public final MutableLiveData readingsLiveData = new MutableLiveData();
   public final MutableLiveData flagLiveData = new MutableLiveData();
   public final MutableLiveData messageLiveData = new MutableLiveData();
   public final MutableLiveData progressTextLiveData = new MutableLiveData();
   public final MutableLiveData rateTextLiveData = new MutableLiveData();
   public final MutableLiveData sessionLiveData = new MutableLiveData();
   public final MutableLiveData ambientLiveData = new MutableLiveData();
   public final MutableLiveData connectionState = new MutableLiveData();
   /**
    * Each completed session batch, appended in onMeasurementsReadEvent.
    */
   public final ArrayList pendingBatches = new ArrayList<>();
   /**
    * The batch being filled from consecutive reads. Once it covers every tracked id it is replaced
    * (in a session) or has its values cleared (outside a session).
    */
   public AlertList currentBatch = new AlertList();
   /**
    * quantityId to the list of non-dirty values from the session's completed batches; formatStats
    * reads it.
    */
   public final HashMap readingsByChannel = new HashMap<>();
   public final io.realm.N_2 realm7;
   public final DeviceRepository deviceRepository;
   public final ExtendedScanPolicy connectionMonitor;
   public DeviceInfo2 device;
   /**
    * MetricRecord result from realm7 with the mode-5 ViewModelObserver attached; onCleared calls
    * h() on it.
    */
   public final v0_2 subscription;
   /**
    * onCleared clears its running flag.
    */
   public final ServiceTask keepConnectedTask;
   /**
    * One entry per device name seen in reading events, holding the minute of its last ambient
    * upload.
    */
   public final ArrayList ambientDevices;

   public MeasurementsViewModel(Application application, DeviceInfo2 device) {
      super(application);
      ViewModelObserver observer = new ViewModelObserver(this, 5);
      this.realm7 = io.realm.N_2.V();
      this.deviceRepository = new DeviceRepository();
      this.deviceRepository.open();
      this.connectionMonitor = new ExtendedScanPolicy();
      this.connectionMonitor.open();
      this.device = device;
      this.subscription = this.realm7.b0(MetricRecord.class).k();
      this.subscription.a(observer);
      // Unregistered again in onCleared; until then every bus event of the subscribed types
      // reaches this instance.
      EventBus.getDefault().register(this);
      // Both calls post the device's readings (if any) and map the same readingsLiveData, one into
      // cards and one into alerts.
      this.initCards();
      this.initAlerts();
      // Device-specific LiveData is filled only when a device is passed in; otherwise the first
      // connection event sets it through setDevice.
      if (this.device != null) {
         this.showXmitRate();
         this.deviceLiveData.setValue(SharedStateHolder.getInstance().getConnectedDevices());
         this.connectionLiveData.setValue(this.device);
         this.updateStatus(this.device);
      }

      // loadDeviceSettings checks for a null device itself.
      this.loadDeviceSettings();
      this.keepConnectedTask = new ServiceTask();
      this.ambientDevices = new ArrayList<>();
   }

   /**
    * Decorates a row with the first of the device's alerts whose quantity matches the measurement.
    * A FLAG_ZONE alert sets area, level and a color from alarmLevel with the device's
    * wbgtSettings; any other type except ALERT_NONE sets area, level and the formatted threshold
    * as event. An ALERT_NONE match leaves the row as it is but still ends the search. Quantity 27
    * then gets the alarmLevel color whether or not an alert matched.
    */
   public final void applyAlert(List alertList, MeasurementUnits measurement, ScoredBaseItem item) {
      for (AlertInfoEvent alertInfo : (List<AlertInfoEvent>) alertList) {
         if (measurement.quantityId != alertInfo.alert.getQuantityId()) {
            continue;
         }

         AlertType alertType = AlertType.fromCode(alertInfo.alert.getTypeCode());
         if (alertType == AlertType.FLAG_ZONE) {
            String area = alertInfo.alert.getHeadline();
            int level = ReadingsViewModel.alarmLevel(measurement.value, this.device.wbgtSettings);
            item.area = area;
            item.alertLevel = alertType;
            item.color = level;
         } else if (alertType != AlertType.ALERT_NONE) {
            String area = alertInfo.alert.getHeadline();
            String threshold = this.formatValue(measurement, alertInfo.alert.getThreshold());
            item.area = area;
            item.alertLevel = alertType;
            item.event = threshold;
         }
         break;
      }

      if (measurement.quantityId == 27) {
         item.color = ReadingsViewModel.alarmLevel(measurement.value, this.device.wbgtSettings);
      }
   }

   /**
    * While AnalyticsBridge reports the device as analyzing, posts the progress text with its
    * SessionState index to progressTextLiveData. Otherwise it posts the last-reading time to
    * messageLiveData, or nothing if the readings have no timestamp yet. It relies on a
    * SessionState existing for the name whenever isAnalyzing is true.
    */
   public final void updateStatus(DeviceInfo2 deviceInfo) {
      String text;
      MutableLiveData target;
      if (AnalyticsBridge.getInstance().isAnalyzing(deviceInfo.deviceName)) {
         Locale locale = Locale.getDefault();
         String template = this.getApplication().getString(R.string.download_progress_format);
         AnalyticsBridge bridge = AnalyticsBridge.getInstance();
         String name = deviceInfo.deviceName;
         text = String.format(locale, template, Integer.valueOf(((SessionState) ((Map) bridge.sessions).get(name)).index));
         target = this.progressTextLiveData;
      } else {
         if (deviceInfo.readings.timestamp == null) {
            return;
         }

         text = String.format(Locale.getDefault(), this.getApplication().getString(R.string.last_reading_format), TimeFormatter.format(deviceInfo.readings.timestamp));
         target = this.messageLiveData;
      }

      target.postValue(text);
   }

   /**
    * Copies the channel's collected session values and streams them to min, average and max, each
    * formatted for the measurement. With no values it returns the no-value string three times.
    * Example: 20.0, 22.0 and 27.0 give 20.0, 23.0 and 27.0.
    */
   public final synchronized String[] formatStats(MeasurementUnits measurement) {
      DoubleSummaryStatistics statistics = Collection$_EL.stream(new ArrayList<>((Collection) this.readingsByChannel.get(Integer.valueOf(measurement.quantityId))))
         .mapToDouble(new DoubleMapper(1)).summaryStatistics();
      if (statistics.getCount() <= 0L) {
         String[] stats = new String[3];
         String noStats = this.getApplication().getString(R.string.no_value);
         stats[0] = noStats;
         stats[1] = noStats;
         stats[2] = noStats;
         return stats;
      }

      return new String[]{
         this.formatValue(measurement, statistics.getMin()),
         this.formatValue(measurement, statistics.getAverage()),
         this.formatValue(measurement, statistics.getMax())
      };
   }

   /**
    * Undoes the constructor's setup: unregisters from the bus so no more events arrive, calls h()
    * on the subscription, closes realm7, the repository and the scan policy, and stops
    * keepConnectedTask.
    */
   @Override
   public final void onCleared() {
      super.onCleared();
      EventBus.getDefault().unregister(this);
      v0_2 subscription = this.subscription;
      if (subscription != null) {
         subscription.h();
      }

      io.realm.e_2 realm = this.realm7;
      if (realm != null) {
         realm.close();
      }

      DeviceRepository repository = this.deviceRepository;
      if (repository != null) {
         repository.close();
      }

      ExtendedScanPolicy monitor = this.connectionMonitor;
      if (monitor != null) {
         monitor.close();
      }

      this.keepConnectedTask.running = false;
   }

   /**
    * On a disconnect with the scan policy active, the shown device is cleared and a TRUE event is
    * posted. If the policy is inactive and the shown device (same address) disconnects, any
    * session is ended, the device is re-posted and a TRUE event is posted. A disconnect of another
    * device changes only the device list. On a connect, the device is adopted only if none is
    * shown, and notifications are enabled on the profile's notify characteristic. The list of
    * connected devices is always posted at the end.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onConnectionEvent(ConnectionEvent event) {
      DeviceInfo2 eventDevice = (DeviceInfo2) event.device;
      MutableLiveData connectionLiveData = this.connectionLiveData;
      if (!event.connected) {
         boolean active = this.connectionMonitor.isActive();
         MutableLiveData connectionState = this.connectionState;
         if (active) {
            connectionLiveData.postValue(null);
            connectionState.postValue(new LiveEvent(Boolean.TRUE));
         } else if (this.device != null && this.device.info.getDetails().address.equals(eventDevice.info.getDetails().address)) {
            // An active session is ended by clearing the flag before endSession, so the
            // re-posted readings map without session statistics.
            if (this.sessionActive) {
               this.sessionActive = false;
               this.endSession(LocalDateTime.now());
            }

            connectionLiveData.postValue(eventDevice);
            connectionState.postValue(new LiveEvent(Boolean.TRUE));
         }
      } else {
         // connectionLiveData is null when no device is shown, including after a disconnect while
         // the scan policy is active, so only then does a connecting device become the shown one.
         if (connectionLiveData.getValue() == null) {
            this.setDevice(eventDevice);
         }

         // Notifications are enabled on every connect that has a notify command, whether or not
         // this device became the shown one; command.first and command.second are the service and
         // characteristic UUIDs.
         BeaconCommand command = eventDevice.profile.notifyCommand;
         if (command != null) {
            UUID serviceUuid = (UUID) command.first;
            UUID characteristicUuid = (UUID) command.second;
            GattCommunicator gatt = eventDevice.gatt;
            gatt.enableNotifications(gatt.findCharacteristic(serviceUuid, characteristicUuid), 0);
         }
      }

      this.deviceLiveData.postValue(SharedStateHolder.getInstance().getConnectedDevices());
   }

   /**
    * A snapshot the shown device sent (its fields' name codes, unit codes, data lengths and data)
    * is stored with the device's current readings.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onSnapshotEvent(SnapshotEvent event) {
      if (this.device == null || !this.device.deviceName.equals(event.deviceName)) {
         return;
      }
      ArrayList types = new ArrayList<>();
      ArrayList sizes = new ArrayList<>();
      ArrayList units = new ArrayList<>();
      // measDataLengths and fieldUnits must be at least as long as fieldNames. Masking with 0xff
      // turns each byte into 0..255, so byte -1 becomes 255 instead of staying negative.
      for (int i = 0; i < event.fieldNames.length; i++) {
         types.add(event.fieldNames[i] & 0xff);
         sizes.add(event.measDataLengths[i] & 0xff);
         units.add(event.fieldUnits[i] & 0xff);
      }
      // A copy of the device's readings and the three lists go to a SnapshotTransaction, which is
      // handed to realm7.S.
      this.realm7.S(new SnapshotTransaction(this, new AlertList(this.device.readings), types, event.measData, sizes, units));
   }

   /**
    * Two independent parts. If the event is for the shown device, its measurements are gathered
    * into currentBatch and a complete batch is posted. Then, for any device, the ambient upload
    * bookkeeping runs.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onMeasurementsReadEvent(MeasurementsReadEvent event) {
      if (this.device != null && this.device.deviceName.equals(event.deviceName)) {
         LocalDateTime lastTime = this.lastMeasurementTime;
         LocalDateTime readTime = event.time;
         // a read more than a second after the previous one starts a new batch
         boolean isNewRead = lastTime == null || readTime.isAfter(lastTime.plusSeconds(1L));
         List measurements = event.measurements;
         if (isNewRead) {
            // A new read restarts the batch from this read's measurements, stamped with readTime.
            this.currentBatch.replace(measurements, readTime);
            // With true direction on, the device's tracked ids are added to the batch, so the
            // quantity-25 check below can pass even when this read did not carry 25.
            if (this.trueDirectionEnabled) {
               AlertList batch = this.currentBatch;
               HashSet ids = this.device.readings.ids;
               ArrayList idList = new ArrayList<>(ids);
               batch.ids.addAll(idList);
               // When quantity 25 is tracked, the true direction (the quantity-23 magnetic
               // direction shifted by thresholdOffset, the declination) is put as quantity 25.
               if (this.currentBatch.ids.contains(25)) {
                  MeasurementUnits direction = this.currentBatch.get(23);
                  if (direction != null) {
                     MeasurementUnits corrected = AlertCalculator.toTrueDirection(direction, this.thresholdOffset);
                     this.currentBatch.put(corrected);
                  }
               }
            }

            // Only a new read moves lastMeasurementTime. Example: reads at 10:00:00.0 and
            // 10:00:00.8 share a batch, while a read at 10:00:01.2 is more than a second after the
            // first and starts a new one.
            this.lastMeasurementTime = readTime;
         }

         // A follow-on read is merged below. A new read goes on only if it carried exactly one
         // measurement, so a fresh batch with several measurements waits for the next follow-on
         // read before it can be posted.
         if (!this.currentBatch.getMeasurements().isEmpty() && (!isNewRead || this.currentBatch.getMeasurements().size() == 1)) {
            MutableLiveData readingsLiveData = this.readingsLiveData;
            MutableLiveData messageLiveData = this.messageLiveData;
            if (this.sessionActive) {
               this.currentBatch.merge(measurements);
               // The batch counts as complete once its measurement count reaches the number of ids
               // the device tracks; with 5 tracked ids, 5 measurements are needed.
               if (this.currentBatch.getMeasurements().size() >= this.device.readings.ids.size()) {
                  if (!AnalyticsBridge.getInstance().isAnalyzing(this.device.deviceName)) {
                     messageLiveData.postValue(String.format(Locale.getDefault(), this.getApplication().getString(R.string.last_reading_format), TimeFormatter.format(this.device.readings.timestamp)));
                  }

                  AlertList batch = this.currentBatch;
                  // A copy is posted because postValue delivers later on the main thread, after
                  // this batch has been stored away or cleared.
                  readingsLiveData.postValue(new AlertList(batch));
                  // The stored batch object is dropped from currentBatch just below, so later
                  // reads go into a new AlertList and do not change it.
                  this.pendingBatches.add(this.currentBatch);
                  // collect the valid values of each channel for the session statistics
                  for (MeasurementUnits measurement : (ArrayList<MeasurementUnits>) this.currentBatch.getMeasurements()) {
                     HashMap map = this.readingsByChannel;
                     if (!map.containsKey(measurement.quantityId)) {
                        map.put(measurement.quantityId, new ArrayList<>());
                     }

                     // A dirty reading still creates its channel's list but adds no value, so a
                     // channel with only dirty readings gives the no-value stats.
                     if (!measurement.dirty) {
                        ((List) map.get(measurement.quantityId)).add(Double.valueOf(measurement.value));
                     }
                  }

                  this.currentBatch = new AlertList();
               }
            } else {
               this.currentBatch.merge(measurements);
               if (this.currentBatch.getMeasurements().size() >= this.device.readings.ids.size()) {
                  if (!AnalyticsBridge.getInstance().isAnalyzing(this.device.deviceName)) {
                     messageLiveData.postValue(String.format(Locale.getDefault(), this.getApplication().getString(R.string.last_reading_format), TimeFormatter.format(this.device.readings.timestamp)));
                  }

                  AlertList batch = this.currentBatch;
                  readingsLiveData.postValue(new AlertList(batch));
                  AlertList clearedBatch = this.currentBatch;
                  // Outside a session only the values are cleared, in place and while holding the
                  // batch's lock; the batch object and its ids are kept.
                  synchronized (clearedBatch) {
                     clearedBatch.values.clear();
                  }
               }
            }
         }
      }

      // current time (UTC) rounded down to the whole minute
      long timestamp = (long) (Math.floor(LocalDateTime.now(ZoneOffset.ofHours(0)).toEpochSecond(ZoneOffset.ofHours(0)) * 1000L / 60000.0)
         * 60000.0);
      ArrayList devices = this.ambientDevices;
      boolean found = false;
      String eventDeviceName = event.deviceName;
      // Names are matched ignoring case.
      for (AmbientDevice ambientDevice : (List<AmbientDevice>) devices) {
         if (ambientDevice.deviceName.equalsIgnoreCase(eventDeviceName)) {
            // timestamp is a whole minute, so a second read within the same minute (12:34:10 and
            // 12:34:50 both give 12:34:00) fails this test, and each device gets at most one
            // attempt per minute.
            if (timestamp > ambientDevice.lastSentTime) {
               if (ambientDevice.sendingEnabled) {
                  String name = ambientDevice.deviceName;
                  AppLog.instance.debug("Ambient - " + name + " sending data at timestamp " + timestamp, new Object[0]);
                  String flag = "";
                  DeviceConnection connection = SharedStateHolder.getInstance().findByName(name);
                  if (connection != null) {
                     String accountId = SessionManager.getInstance().settings.getId();
                     String nameHash;
                     try {
                        // The device name is sent as the hex MD5 of its UTF-8 bytes; if hashing
                        // fails, an empty hash is sent instead.
                        nameHash = HexStrings.toHex(MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8")));
                     } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                        nameHash = "";
                     }

                     String firmware = CameraSupport.concat(connection.info.getDetails().getModel(), "v", connection.info.getDetails().version);
                     AlertList readings = connection.readings;
                     AmbientDataTask task = new AmbientDataTask();
                     task.accountId = accountId;
                     task.deviceHash = nameHash;
                     task.readings = readings;
                     task.timestamp = timestamp;
                     task.firmware = firmware;
                     task.flag = "";
                     WbgtSettingsEvent wbgtSettings = connection.wbgtSettings;
                     // The flag label comes from quantity 27's alarmLevel with the connection's
                     // wbgtSettings. A missing, invalid or dirty reading, or a level of 6 or more,
                     // leaves the flag empty.
                     MeasurementUnits wbgt = readings.get(27);
                     if (wbgt != null && wbgt.isValid() && !wbgt.dirty) {
                        int level = ReadingsViewModel.alarmLevel(wbgt.value, wbgtSettings);
                        if (level < 6) {
                           flag = FlagNames.LABELS[level];
                        }
                     }

                     task.flag = flag;
                     // The upload runs on its own new thread, so this main-thread handler does not
                     // wait for it.
                     new Thread(task).start();
                  }
               }

               // The minute is marked as sent even when sending is disabled or no connection was
               // found, so a skipped minute is not retried.
               ambientDevice.lastSentTime = timestamp;
            }

            found = true;
         }
      }

      // A device seen for the first time is only recorded, with no upload for this event:
      // lastSentTime becomes a whole-minute timestamp from the current time, and sending follows
      // the stored record's isRegistered (false when there is no record).
      if (!found) {
         AppLog.instance.debug(StringFactory.concat("Ambient - New device found: ", eventDeviceName), new Object[0]);
         AmbientDevice ambientDevice = new AmbientDevice();
         ambientDevice.deviceName = eventDeviceName;
         ambientDevice.lastSentTime = 0L;
         ambientDevice.sendingEnabled = false;
         ambientDevice.lastSentTime = (long) (Math.floor(LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(0)) * 1000L / 60000.0)
            * 60000.0);
         DeviceRecord record = this.deviceRepository.deviceDao.findDevice(eventDeviceName);
         ambientDevice.sendingEnabled = record != null ? record.isRegistered() : false;
         devices.add(ambientDevice);
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onProgressStatusEvent(ProgressStatusEvent event) {
      Object[] args = {event.progress};
      AppLog.instance.debug("onProgressStatusEvent(): %s", args);
      String eventDeviceName = event.deviceName;
      if (this.device == null || !this.device.deviceName.equals(eventDeviceName)) {
         return;
      }

      AnalyticsBridge bridge = AnalyticsBridge.getInstance();
      int progress = event.progress;
      ((SessionState) ((Map) bridge.sessions).get(eventDeviceName)).index = progress;
      MutableLiveData target;
      String text;
      if (event.completed) {
         target = this.messageLiveData;
         text = String.format(Locale.getDefault(), this.getApplication().getString(R.string.last_reading_format), TimeFormatter.format(this.device.readings.timestamp));
      } else {
         target = this.progressTextLiveData;
         text = String.format(Locale.getDefault(), this.getApplication().getString(R.string.download_progress_format), Integer.valueOf(progress));
      }

      target.postValue(text);
   }

   /**
    * Runs on a background thread (ASYNC), so it posts with postValue and opens its own realm
    * instance instead of using realm7. It closes that instance after handing a mode-8
    * MultiTaskRunner with the event and rate entry to realm.S.
    */
   @Subscribe(
      threadMode = ThreadMode.ASYNC
   )
   public void onSettingsReadEvent(DeviceHolder event) {
      if (this.device != null && this.device.info.getDetails().address.equals(event.address)) {
         SettingsEntry entry = this.device.settings.get(SettingId.MeasXmitRate);
         this.rateTextLiveData.postValue(String.format(this.getApplication().getString(R.string.decimal_value_format), Double.valueOf(entry.value)));
         this.xmitRate = entry.value;
         io.realm.N_2 realm = io.realm.N_2.V();
         realm.x();
         realm.S(new MultiTaskRunner(8, event, entry));
         realm.close();
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public void onWbgtSettingsEvent(WbgtSettingsEvent event) {
      // Re-sets the shown device on connectionLiveData so its observers refresh after a WBGT
      // settings event for it; setValue is allowed because the handler runs on the main thread.
      DeviceConnection eventDevice = (DeviceInfo2) event.device;
      if (this.device != null && this.device.deviceName.equals(eventDevice.deviceName)) {
         this.connectionLiveData.setValue(this.device);
      }
   }

   /**
    * Reads the shown device's stored record: isMuted gives trueDirectionEnabled and
    * getBatteryLevel gives thresholdOffset. With true direction on, a quantity-25 reading (value
    * 0.0, unit code 59) is added and tracked if absent. With it off, quantity 25's value and id
    * are removed, but only on devices that report the TrueDirection feature.
    */
   public final void loadDeviceSettings() {
      DeviceConnection current = this.device;
      if (current != null) {
         String name = current.deviceName;
         DeviceRecord record = this.deviceRepository.deviceDao.findDevice(name);
         // Without a stored record, trueDirectionEnabled is turned off.
         if (record != null) {
            this.trueDirectionEnabled = record.isMuted();
         } else {
            this.trueDirectionEnabled = false;
         }

         if (this.trueDirectionEnabled) {
            // record cannot be null here, because trueDirectionEnabled is only true after a record
            // was found.
            this.thresholdOffset = record.getBatteryLevel();
            if (!this.device.readings.ids.contains(25)) {
               this.device.readings.put(new MeasurementUnits(0.0, 25, 59));
               this.device.readings.addId(25);
            }
         } else if (this.device.info.hasFeature("TrueDirection")) {
            AlertList readings = this.device.readings;
            Integer directionId = 25;
            readings.values.remove(directionId);
            AlertList deviceReadings = this.device.readings;
            Integer directionKey = 25;
            deviceReadings.ids.remove(directionKey);
         }
      }
   }

   /**
    * Posts the device's readings (if any) and assigns a new cards LiveData mapping
    * readingsLiveData through ReadingCardsMapper mode 1; setDevice calls it again for each new
    * device.
    */
   public final void initCards() {
      DeviceConnection current = this.device;
      MutableLiveData readingsLiveData = this.readingsLiveData;
      if (current != null) {
         readingsLiveData.postValue(current.readings);
      }

      this.cards = Transformations.map(readingsLiveData, new ReadingCardsMapper(this, 1));
   }

   /**
    * The alerts list, built the same way with mode 0.
    */
   public final void initAlerts() {
      DeviceConnection current = this.device;
      MutableLiveData readingsLiveData = this.readingsLiveData;
      if (current != null) {
         readingsLiveData.postValue(current.readings);
      }

      this.alerts = Transformations.map(readingsLiveData, new ReadingCardsMapper(this, 0));
   }

   /**
    * Needs a non-null device, which every caller checks first. It uses setValue, so it must be
    * called on the main thread.
    */
   public final void showXmitRate() {
      this.getApplication().getResources().getText(R.string.value_none).toString();
      this.xmitRate = this.device.settings.get(SettingId.MeasXmitRate).value;
      String text = String.format(this.getApplication().getString(R.string.decimal_value_format), Double.valueOf(this.xmitRate));
      this.rateTextLiveData.setValue(text);
   }

   /**
    * Ends the recording session at time: the readings are re-posted (so the cards and alerts drop
    * the session statistics once sessionActive is cleared), time is kept as the session's end in
    * startTime and the session (started at lastSeen) is saved with its batches (MultiTaskRunner 7).
    */
   public final void endSession(LocalDateTime time) {
      MutableLiveData readingsLiveData = this.readingsLiveData;
      // Setting the current value again makes both mappings rebuild their rows.
      readingsLiveData.setValue((AlertList) readingsLiveData.getValue());
      this.startTime = time;
      MultiTaskRunner transaction = new MultiTaskRunner(7, this, time);
      AnalyticsBridge onSuccess = new AnalyticsBridge(this);
      TransactionErrorCallback onError = new TransactionErrorCallback(this);
      this.realm7.T(transaction, onSuccess, onError);
   }

   /**
    * The session endSession saves: keyed by the shown meter's address, with the meter's serial
    * number as the session's meter id.
    */
   public final SessionInfo getSessionInfo() {
      DeviceInfo2 current = this.device;
      // The device is captured once, so the session keeps this meter's serial even if setDevice
      // later switches devices.
      return new SessionInfo(current.address, () -> new SessionInfo.Session(current.serial));
   }

   /**
    * Switches the shown device and refreshes what depends on it, in order. Settings come first
    * because they may add or remove quantity 25 in its readings, then the shared current device,
    * rate, status and connectionLiveData, and finally new cards and alerts mappings posting its
    * readings. setValue is used, so this must run on the main thread.
    */
   public final void setDevice(DeviceInfo2 newDevice) {
      this.device = newDevice;
      this.loadDeviceSettings();
      SharedStateHolder.getInstance().setCurrent(newDevice);
      this.showXmitRate();
      this.updateStatus(newDevice);
      this.connectionLiveData.setValue(newDevice);
      this.initCards();
      this.initAlerts();
   }
}
