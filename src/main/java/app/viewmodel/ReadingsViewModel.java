/*
 * Turns measurement readings into display rows and per-quantity summary entries, formatting each
 * value in the unit system chosen in app preferences. The constructor opens the default Realm,
 * fills items from the CounterRecord results and attaches a ViewModelObserver. findUnitFactor
 * scans items to pick a per-quantity unit index when the preference index is 2, and buildRow,
 * formatReading and formatValue branch on that index in the same way. buildRows formats the first
 * reading set only, while buildStats merges all sets and computes min, mean, max and spread.
 * onCleared closes the Realm.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.AndroidViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;

import app.model.realm.CounterRecord;
import app.notificationhistory.ViewModelObserver;
import app.util.AppUtils;
import app.util2.UnitFormatter;
import app.util2.WeatherUtils;
import javax.inject.Provider;
import app.camera2.ValueHolder;
import model2.DetailedEntry;
import model2.ScoredBaseItem;
import model2.SimpleItem;
import readings.AlertList;
import app.core.TypedHolder;
import thermal.units.MeasurementUnits;
import transactions.SaveEntryTransaction;
import wbgt.WbgtSettingsEvent;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import j$.util.Collection$_EL;
import j$.util.DoubleSummaryStatistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ReadingsViewModel extends AndroidViewModel {
  public Handler handler;
  /**
   * CounterRecord rows read through realm.F in the constructor; findUnitFactor matches them by
   * getHits and returns getTotal.
   */
  public final ArrayList items;
  public final HandlerThread thread;
  /**
   * Default Realm opened per view model instance; onCleared closes it, so it must not be used
   * after the view model is cleared.
   */
  public final Realm realm;
  public final RealmResults results;
  public AppPreferencesManager manager;

  public ReadingsViewModel(Application application) {
    super(application);
    this.items = new ArrayList<>();
    this.thread = new HandlerThread("DataHandlerThread");
    this.realm = Realm.getDefaultInstance();
    this.results = realm.where(CounterRecord.class).j();
    RealmResults counterResults = this.results;
    // items is filled only when counterResults.Z.k() holds and the results are not empty;
    // otherwise findUnitFactor returns 0 for every quantity until something else adds rows.
    if (counterResults.Z.k() && !counterResults.isEmpty()) {
      this.items.addAll(this.realm.F(counterResults));
    }
    this.results.a(new ViewModelObserver(this, 3));
    this.manager = (AppPreferencesManager) ((Provider) BaseApplication.component.appPreferencesManagerProvider).get();
  }

  /**
   * Builds a placeholder stats entry: startIndex holds the quantityId that buildStats later uses
   * as its lookup key, endIndex holds the unitId, and depth holds the drawable id.
   */
  public static DetailedEntry createItem(MeasurementUnits measurementUnits, boolean open, Application application, int unitsIndex) {
    String stringResourceByName = AppUtils.getStringResourceByName(application, measurementUnits.getBlueName());
    String formatWithContext = UnitFormatter.formatWithContext(measurementUnits, application, unitsIndex);
    int drawableId = getDrawableId(application, measurementUnits.getLongName());
    int quantityId = measurementUnits.quantityId;
    int unitId = measurementUnits.unitId;
    DetailedEntry entry = new DetailedEntry(stringResourceByName, formatWithContext);
    entry.startIndex = quantityId;
    entry.endIndex = unitId;
    entry.depth = drawableId;
    entry.open = open;
    // All four text fields start as "--"; buildStats overwrites min, mean and max, but tag keeps
    // "--" unless at least two values exist.
    entry.startText = "--";
    entry.label4 = "--";
    entry.endText = "--";
    entry.tag = "--";
    return entry;
  }

  /**
   * Returns "" only when both values compare equal to zero (so -0.0 counts too); otherwise uses
   * Double's default text, e.g. (0.0, 3.0) gives "0.0, 3.0".
   */
  public static String formatPair(double first, double second) {
    if (first == 0.0d && second == 0.0d) {
      return "";
    }
    return first + ", " + second;
  }

  /**
   * Returns 255 for null settings. Otherwise checks levels 5 down to 0 and takes the first enabled
   * level whose converted threshold the value strictly exceeds. Example: levels 3 and 4 enabled
   * with converted thresholds 28 and 31; value 30 fails 4 and passes 3, giving 3, while value 25
   * passes none and falls back to 3.
   */
  public static int alarmLevel(double value, WbgtSettingsEvent wbgtSettingsEvent) {
    int level;
    if (wbgtSettingsEvent == null) {
      return 255;
    }
    if (wbgtSettingsEvent.level5Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level5Threshold)) {
      level = 5;
    } else if (wbgtSettingsEvent.level4Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level4Threshold)) {
      level = 4;
    } else if (wbgtSettingsEvent.level3Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level3Threshold)) {
      level = 3;
    } else if (wbgtSettingsEvent.level2Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level2Threshold)) {
      level = 2;
    } else if (wbgtSettingsEvent.level1Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level1Threshold)) {
      level = 1;
    } else {
      // An equal value does not pass: a value exactly at a threshold stays below that level.
      level = wbgtSettingsEvent.level0Enabled && value > wbgtSettingsEvent.convert(wbgtSettingsEvent.level0Threshold) ? 0 : 255;
    }
    // Below every threshold: fall back to the lowest enabled level
    if (level == 255) {
      // Only levels 1 to 5 are tried here, so when level 0 alone is enabled and not exceeded the
      // result stays 255.
      if (wbgtSettingsEvent.level1Enabled) {
        return 1;
      }
      if (wbgtSettingsEvent.level2Enabled) {
        return 2;
      }
      if (wbgtSettingsEvent.level3Enabled) {
        return 3;
      }
      if (wbgtSettingsEvent.level4Enabled) {
        return 4;
      }
      if (wbgtSettingsEvent.level5Enabled) {
        return 5;
      }
    }
    return level;
  }

  /**
   * Returns the entry cached in hashMap under id; on a miss it falls back to the DataCacheManager
   * default, caches a PageFlags copy under key, and stores that copy through a
   * SaveEntryTransaction. The hashMap argument itself is not updated.
   */
  public static PageFlags loadUnit(HashMap hashMap, int id, String key) {
    PageFlags unit = (PageFlags) hashMap.get(id);
    if (unit == null) {
      DataCacheManager.getInstance();
      unit = (PageFlags) DataCacheManager.defaultEntries.get(id);
      DataCacheManager dataCacheManager = DataCacheManager.getInstance();
      // The copy, not the default entry, goes into entriesByKey and into the saved transaction.
      PageFlags copy = new PageFlags(unit);
      Map entries = (Map) DataCacheManager.entriesByKey.get(key);
      if (entries != null) {
        entries.put(id, copy);
      }
      TypedHolder store = dataCacheManager.realmConfig;
      ValueHolder realmHolder = (ValueHolder) store.value;
      // A fresh default Realm is placed in the holder for this save, passed the transaction
      // through S, and closed right after.
      realmHolder.mObjects = Realm.getDefaultInstance();
      ((Realm) ((ValueHolder) store.value).mObjects).S(new SaveEntryTransaction(key, id, copy));
      BaseRealm holderRealm = (Realm) ((ValueHolder) store.value).mObjects;
      if (holderRealm != null) {
        holderRealm.close();
      }
    }
    // Callers receive the default instance from defaultEntries on a miss, not the copy that was
    // cached and saved.
    return unit;
  }

  /**
   * getIdentifier returns 0 for an unknown name without throwing, so the fallback drawable is used
   * only when the call itself throws.
   */
  public static int getDrawableId(Application application, String str) {
    try {
      return application.getResources().getIdentifier(str, "drawable", application.getPackageName());
    } catch (Exception unused) {
      return application.getResources().getIdentifier("dry_bulb_temp_black", "drawable", application.getPackageName());
    }
  }

  /**
   * Index 0 formats with the "other" unit, 1 with the source unit, and 2 with the per-quantity
   * unit from findUnitFactor, falling back to "other" when that is 0; any other index yields empty
   * value and unit text. A dirty measurement always shows the empty_field_min string in place of
   * its value.
   */
  public final ScoredBaseItem buildRow(MeasurementUnits measurementUnits, boolean selected, Application application, int unitsIndex, String name) {
    String sourceText;
    String unitName;
    String valueText = "";
    String title = AppUtils.getStringResourceByName(application, name);
    int drawableId = getDrawableId(application, measurementUnits.getLongName());
    if (unitsIndex != 0) {
      if (unitsIndex == 1) {
        if (measurementUnits.dirty) {
          sourceText = application.getString(R.string.empty_field_min);
        } else {
          sourceText = measurementUnits.formatSourceValue(measurementUnits.value);
        }
        unitName = AppUtils.getStringResourceByName(application, MeasurementUnits.getSourceUnitName(measurementUnits.groupIndex));
        valueText = sourceText;
      } else if (unitsIndex == 2) {
        // 0 means no CounterRecord matched this quantity.
        int unitIndex = findUnitFactor(measurementUnits.quantityId);
        if (unitIndex != 0) {
          if (measurementUnits.dirty) {
            valueText = application.getString(R.string.empty_field_min);
          } else {
            valueText = measurementUnits.formatForUnit(unitIndex, measurementUnits.value);
          }
          unitName = AppUtils.getStringResourceByName(application, MeasurementUnits.getUnitName(unitIndex, measurementUnits.groupIndex));
        } else {
          if (measurementUnits.dirty) {
            valueText = application.getString(R.string.empty_field_min);
          } else {
            valueText = measurementUnits.formatOtherValue(measurementUnits.value);
          }
          unitName = AppUtils.getStringResourceByName(application, MeasurementUnits.getOtherUnitName(measurementUnits.groupIndex));
        }
      } else {
        unitName = "";
      }
    } else {
      if (measurementUnits.dirty) {
        valueText = application.getString(R.string.empty_field_min);
      } else {
        valueText = measurementUnits.formatOtherValue(measurementUnits.value);
      }
      unitName = AppUtils.getStringResourceByName(application, MeasurementUnits.getOtherUnitName(measurementUnits.groupIndex));
    }
    return new ScoredBaseItem(measurementUnits.quantityId, title, valueText, unitName, drawableId, 0, selected);
  }

  /**
   * Linear scan of items; the first record whose getHits equals quantityId wins, and 0 is returned
   * when none match, which callers treat as "no per-quantity unit".
   */
  public final int findUnitFactor(int quantityId) {
    Iterator it = this.items.iterator();
    while (it.hasNext()) {
      CounterRecord record = (CounterRecord) it.next();
      if (record.getHits() == quantityId) {
        return record.getTotal();
      }
    }
    return 0;
  }

  /**
   * Same branching as buildRow but only for the unit name, with the group found from unitCode;
   * unknown preference indices give "".
   */
  public final String formatReading(int quantityId, int unitCode) {
    String stringResourceByName;
    int unitsOfMeasureIndex = this.manager.getUnitsOfMeasureIndex();
    if (unitsOfMeasureIndex != 0) {
      if (unitsOfMeasureIndex == 1) {
        stringResourceByName = AppUtils.getStringResourceByName(getApplication(), MeasurementUnits.getSourceUnitName(MeasurementUnits.findGroupByUnit(unitCode)));
      } else if (unitsOfMeasureIndex != 2) {
        stringResourceByName = "";
      } else {
        int unitIndex = findUnitFactor(quantityId);
        if (unitIndex != 0) {
          stringResourceByName = AppUtils.getStringResourceByName(getApplication(), MeasurementUnits.getUnitName(unitIndex, MeasurementUnits.findGroupByUnit(unitCode)));
        } else {
          stringResourceByName = AppUtils.getStringResourceByName(getApplication(), MeasurementUnits.getOtherUnitName(MeasurementUnits.findGroupByUnit(unitCode)));
        }
      }
    } else {
      stringResourceByName = AppUtils.getStringResourceByName(getApplication(), MeasurementUnits.getOtherUnitName(MeasurementUnits.findGroupByUnit(unitCode)));
    }
    return stringResourceByName;
  }

  /** The application context, which the measurement screens format and look up with. */
  public final android.content.Context getContext() {
    return getApplication();
  }

  /**
   * Index 0 uses formatOtherValue, 1 formatSourceValue, 2 formatForUnit with the findUnitFactor
   * result, and any other index the empty_field_min string. Unlike buildRow, index 2 with no
   * matching CounterRecord shows the placeholder instead of falling back to the other unit, and
   * dirty measurements always show the placeholder.
   */
  public final String formatValue(MeasurementUnits measurementUnits, double value) {
    int unitsOfMeasureIndex = this.manager.getUnitsOfMeasureIndex();
    String string = unitsOfMeasureIndex != 0 ? unitsOfMeasureIndex != 1 ? unitsOfMeasureIndex != 2 ? getApplication().getString(R.string.empty_field_min) : measurementUnits.dirty ? getApplication().getString(R.string.empty_field_min) : findUnitFactor(measurementUnits.quantityId) != 0 ? measurementUnits.formatForUnit(findUnitFactor(measurementUnits.quantityId), value) : getApplication().getString(R.string.empty_field_min) : measurementUnits.dirty ? getApplication().getString(R.string.empty_field_min) : measurementUnits.formatSourceValue(value) : measurementUnits.dirty ? getApplication().getString(R.string.empty_field_min) : measurementUnits.formatOtherValue(value);
    return string;
  }

  /**
   * Groups displayable measurements from every AlertList by quantityId, keeps only quantities that
   * have a PageFlags entry for key, and returns their entries ordered by that entry's count. Min,
   * mean and max are formatted through formatValue with the first measurement seen for the
   * quantity, so if that one is dirty all three show the placeholder.
   */
  public final ArrayList buildStats(ArrayList arrayList, RealmList selectedIds, String key) {
    TreeMap treeMap = new TreeMap<>();
    DataCacheManager.getInstance();
    HashMap entriesFor = DataCacheManager.getEntriesFor(key);
    HashMap valuesById = new HashMap<>();
    HashMap unitsById = new HashMap<>();
    Iterator it = arrayList.iterator();
    while (it.hasNext()) {
      for (MeasurementUnits measurementUnits : (ArrayList<MeasurementUnits>) ((AlertList) it.next()).getMeasurements()) {
        if (!measurementUnits.isDisplayable()) {
          continue;
        }
        // The first occurrence of a quantity creates its value list and fixes which
        // MeasurementUnits is used for formatting.
        if (!valuesById.containsKey(measurementUnits.quantityId)) {
          valuesById.put(measurementUnits.quantityId, new ArrayList<>());
          unitsById.put(measurementUnits.quantityId, measurementUnits);
          PageFlags unit = (PageFlags) entriesFor.get(measurementUnits.quantityId);
          if (unit != null) {
            int order = unit.count;
            boolean contains = selectedIds.contains(measurementUnits.quantityId);
            // TreeMap keys are PageFlags counts, so two quantities with the same count leave only
            // the later entry; quantities without PageFlags still collect values but produce no
            // entry.
            treeMap.put(order, createItem(measurementUnits, contains, getApplication(), this.manager.getUnitsOfMeasureIndex()));
          }
        }
        // Dirty readings are excluded from the statistics but still register the quantity above.
        if (!measurementUnits.dirty) {
          ((List) valuesById.get(measurementUnits.quantityId)).add(Double.valueOf(measurementUnits.value));
        }
      }
    }
    for (DetailedEntry entry : (Collection<DetailedEntry>) treeMap.values()) {
      List list = (List) valuesById.get(entry.startIndex);
      MeasurementUnits measurementUnits = (MeasurementUnits) unitsById.get(entry.startIndex);
      DoubleSummaryStatistics summaryStatistics = Collection$_EL.stream(list).mapToDouble(new DoubleMapper(0)).summaryStatistics();
      // No clean values: min, mean and max get the placeholder while tag stays "--".
      if (summaryStatistics.getCount() <= 0) {
        String string = getApplication().getString(R.string.empty_field_min);
        entry.startText = string;
        entry.label4 = string;
        entry.endText = string;
      } else {
        // Sample standard deviation needs at least two values. Example: 20, 22, 24 gives mean 22,
        // squared deviations summing to 8, 8 / 2 = 4, and sqrt 2, shown as "2.00" (the separator
        // follows the default locale).
        if (list.size() > 1) {
          double size = list.size();
          double squares = 0.0;
          double sum = 0.0;
          for (Double value : (List<Double>) list) {
            sum = value + sum;
          }
          double mean = sum / size;
          for (Double value : (List<Double>) list) {
            squares += Math.pow(value - mean, 2.0);
          }
          // Sample standard deviation
          double sqrt = Math.sqrt(squares / (size - 1.0));
          entry.tag = String.format(Locale.getDefault(), "%.2f", Double.valueOf(sqrt));
        }
        entry.startText = formatValue(measurementUnits, summaryStatistics.getMin());
        entry.label4 = formatValue(measurementUnits, summaryStatistics.getAverage());
        entry.endText = formatValue(measurementUnits, summaryStatistics.getMax());
      }
    }
    return new ArrayList<>(treeMap.values());
  }

  /**
   * Uses only the first AlertList; an empty input returns an empty list. Each displayable
   * measurement becomes a SimpleItem that is enabled when selectedIds contains its quantityId and
   * whose text comes from formatValue.
   */
  public final ArrayList buildRows(ArrayList arrayList, RealmList selectedIds) {
    ArrayList rows = new ArrayList<>();
    if (!arrayList.isEmpty()) {
      for (MeasurementUnits measurementUnits : (ArrayList<MeasurementUnits>) ((AlertList) arrayList.get(0)).getMeasurements()) {
        if (measurementUnits.isDisplayable()) {
          boolean contains = selectedIds.contains(measurementUnits.quantityId);
          Application app = getApplication();
          int unitsOfMeasureIndex = this.manager.getUnitsOfMeasureIndex();
          String stringResourceByName = AppUtils.getStringResourceByName(app, measurementUnits.getBlueName());
          String formatWithContext = UnitFormatter.formatWithContext(measurementUnits, app, unitsOfMeasureIndex);
          String formatValue = formatValue(measurementUnits, measurementUnits.value);
          int drawableId = getDrawableId(app, measurementUnits.getLongName());
          SimpleItem item = new SimpleItem(stringResourceByName, formatWithContext);
          item.enabled = contains;
          item.text = formatValue;
          rows.add(item);
        }
      }
    }
    return rows;
  }

  @Override
  public void onCleared() {
    // Closes the Realm opened in the constructor once the view model is discarded.
    BaseRealm baseRealm = this.realm;
    if (baseRealm != null) {
      baseRealm.close();
    }
  }
}
