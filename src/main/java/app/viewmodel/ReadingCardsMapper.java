/*
 * Maps a batch of readings into display rows for MeasurementsViewModel. Both modes keep only valid
 * measurements that the per-device unit settings allow, build each row through the view model, add
 * session min/average/max when stats exist, and apply the matching alert. Alert rows are ordered
 * by the flags' count through a TreeMap. Card rows carry the flags' position, can gain a wind card
 * built from direction and speed readings, and are sorted at the end.
 */
package app.viewmodel;

import j$.util.Collection$_EL;
import j$.util.Optional;

import angles.Logger2;
import app.alerts.EventTypePredicate;
import app.util2.WeatherUtils;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;
import model2.ScoredBaseItem;
import model2.ScoredItem;
import readings.AlertList;
import thermal.units.MeasurementUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

// mode 0 builds the alert rows, any other mode builds the reading cards
public final class ReadingCardsMapper implements Function1 {
   public final int mode;
   public final MeasurementsViewModel viewModel;

   public ReadingCardsMapper(MeasurementsViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.mode) {
         case 0: {
            AlertList readings = (AlertList) input;
            MeasurementsViewModel model = this.viewModel;
            // Keyed by flags.count, so rows come out in ascending count order, and a row with the
            // same count as an earlier one replaces it.
            TreeMap map = new TreeMap<>();
            DataCacheManager.getInstance();
            HashMap unitSettings = DataCacheManager.getEntriesFor(model.device.deviceName);
            List alerts = model.device.getAlerts();

            for (MeasurementUnits measurement : (ArrayList<MeasurementUnits>) readings.getMeasurements()) {
               if (measurement.isValid()) {
                  PageFlags flags = ReadingsViewModel.loadUnit(unitSettings, measurement.quantityId, model.device.deviceName);
                  // Alert rows use the hidden flag, while the card branch uses pinned.
                  if (flags.hidden) {
                     ScoredBaseItem item = model.buildRow(
                        measurement, true, model.getApplication(), model.manager.getUnitsOfMeasureIndex(), measurement.getBlueName()
                     );
                     // Stats need both an active session and at least one collected channel; min,
                     // average and max go into title, sender and summary.
                     if (model.sessionActive && !model.readingsByChannel.isEmpty()) {
                        String[] stats = model.formatStats(measurement);
                        item.title = stats[0];
                        item.sender = stats[1];
                        item.summary = stats[2];
                     }

                     model.applyAlert(alerts, measurement, item);
                     map.put(flags.count, item);
                  }
               }
            }

            return new ArrayList<>(map.values());
         }
         default: {
            AlertList readings = (AlertList) input;
            MeasurementsViewModel model = this.viewModel;
            ArrayList list = new ArrayList<>();
            DataCacheManager.getInstance();
            HashMap unitSettings = DataCacheManager.getEntriesFor(model.device.deviceName);
            List alerts = model.device.getAlerts();

            for (MeasurementUnits measurement : (ArrayList<MeasurementUnits>) readings.getMeasurements()) {
               if (measurement.isValid()) {
                  PageFlags flags = ReadingsViewModel.loadUnit(unitSettings, measurement.quantityId, model.device.deviceName);
                  if (flags.pinned) {
                     ScoredBaseItem item = model.buildRow(
                        measurement, true, model.getApplication(), model.manager.getUnitsOfMeasureIndex(),
                        MeasurementUnits.QUANTITIES[measurement.quantityIndex].blueName
                     );
                     if (model.sessionActive && !model.readingsByChannel.isEmpty()) {
                        String[] stats = model.formatStats(measurement);
                        item.title = stats[0];
                        item.sender = stats[1];
                        item.summary = stats[2];
                     }

                     model.applyAlert(alerts, measurement, item);
                     // flags.position is kept as the card's priority.
                     item.priority = flags.position;
                     list.add(item);
                  }
               }
            }

            // Direction, true direction and speed readings are picked with EventTypePredicate
            // modes 20, 21 and 22, using only the first match of each; without a direction reading
            // there is no wind card.
            Optional direction = Collection$_EL.stream(readings.getMeasurements()).filter(new EventTypePredicate(20)).findFirst();
            Optional trueDirection = Collection$_EL.stream(readings.getMeasurements()).filter(new EventTypePredicate(21)).findFirst();
            if (direction.isPresent()) {
               MeasurementUnits directionReading;
               boolean dirty;
               float angle;
               // The angle comes from the first case that applies. With true direction enabled, it
               // is the direction plus thresholdOffset through Logger2.normalizeAngle (350 + 15
               // gives 365 before normalizing). Otherwise it is a true direction reading if
               // present, and otherwise the raw direction.
               if (model.trueDirectionEnabled) {
                  angle = Logger2.normalizeAngle(((MeasurementUnits) direction.get()).value + model.thresholdOffset);
                  directionReading = (MeasurementUnits) direction.get();
                  dirty = directionReading.dirty;
               } else if (trueDirection.isPresent()) {
                  angle = (float) ((MeasurementUnits) trueDirection.get()).value;
                  dirty = ((MeasurementUnits) trueDirection.get()).dirty;
               } else {
                  angle = (float) ((MeasurementUnits) direction.get()).value;
                  directionReading = (MeasurementUnits) direction.get();
                  dirty = directionReading.dirty;
               }

               // A dirty source reading shows the no-value text instead of degrees and compass
               // point, but its angle still goes to the card.
               String directionText = !dirty
                  ? String.format(model.getApplication().getString(R.string.direction_degrees_format), Float.valueOf(angle), WeatherUtils.compassPoint((int) angle))
                  : model.getApplication().getString(R.string.no_value);
               Optional speed = Collection$_EL.stream(readings.getMeasurements()).filter(new EventTypePredicate(22)).findFirst();
               String speedText;
               if (speed.isPresent()) {
                  MeasurementUnits speedReading = (MeasurementUnits) speed.get();
                  speedText = model.formatValue(speedReading, speedReading.value);
               } else {
                  speedText = model.getApplication().getString(R.string.no_value);
               }

               // Without a speed reading, both the speed and its unit show the no-value text.
               String unitText = speed.isPresent()
                  ? model.formatReading(((MeasurementUnits) speed.get()).quantityId, ((MeasurementUnits) speed.get()).unitCode)
                  : model.getApplication().getString(R.string.no_value);
               ScoredItem card = new ScoredItem(model.getApplication().getString(R.string.wind_card_label), angle, directionText, speedText, unitText);
               // The wind card's visibility and position come from the unit settings under id
               // 1515; when it is not pinned, the card is dropped.
               PageFlags flags = ReadingsViewModel.loadUnit(unitSettings, 1515, model.device.deviceName);
               if (flags.pinned) {
                  card.rank = flags.position;
                  list.add(card);
               }
            }

            // Measurement cards and the wind card are sorted together by their natural order.
            Collections.sort(list);
            return list;
         }
      }
   }
}
