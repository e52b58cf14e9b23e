/*
 * Keeps a sorted list of per-device reading rows and hands it to zonesLiveData whenever the list
 * changes. reloadZones rebuilds the list from the MetricRecord results taken in the constructor,
 * making an AlertItem for each metric, or a placeholder ValueItem for kind 1515. Two EventBus
 * handlers then patch entries in place. A disconnect turns the rows picked by AlertFilter to "--",
 * and a measurement read rebuilds matching rows with fresh values, using applyAlertState for alert
 * details. The zones field is shared by all of these methods; the constructor registers with
 * EventBus and keeps two N_2 handles, and onCleared undoes both.
 */
package app.alerts2;

import app.alerts.AlertFilter;
import app.alerts.EventTypePredicate;
import app.alerts.IdMatchPredicate;
import app.alerts.KeyedPredicate;
import app.data.realm.DataListBase;
import app.holder.MultiTypeHolder;
import app.model.realm.DeviceRecord;
import app.model.realm.MetricRecord;
import app.model.realm.PreferenceRecord;
import app.notificationhistory.ViewModelObserver;
import app.util.AppUtils;
import app.util2.WeatherUtils;
import app.viewmodel.ReadingsViewModel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.D_2;

import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.service.AlertInfoEvent;

import device.DeviceInfo2;

import io.realm.G_2;
import io.realm.N_2;
import io.realm.RealmQuery;
import io.realm.internal.u_2;
import io.realm.m0;
import io.realm.v0_2;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import di.AppComponent;
import listing.CodedItem;
import listing.SortableItem;
import angles.Logger2;
import alerts.AlertType;
import com.dalbelix.kdex.R;
import events.ConnectionEvent;
import events.MeasurementsReadEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import javax.inject.Provider;
import repository.ExtendedScanPolicy;
import thermal.units.MeasurementUnits;

import model2.AlertItem;
import model2.BaseItem;
import model2.ValueItem;

import org.greenrobot.eventbus.ThreadMode;

public final class ZoneListViewModel extends ReadingsViewModel {
  public final D_2 statusLiveData = new D_2();
  public final D_2 zonesLiveData = new D_2();

  public final N_2 realm3;
  /**
   * reloadZones fills this list through the add helpers. The event handlers only replace entries
   * by index, so positions keep their sorted order between reloads.
   */
  public ArrayList zones = new ArrayList();
  public final SessionManager preferences;
  public final ExtendedScanPolicy h2;
  public final PreferenceRecord alertConfig;
  public final MultiTypeHolder realmProvider;
  public ZoneItem pendingItem;
  public final v0_2 zoneResults;

  public ZoneListViewModel(Application application) {
    super(application);
    realmProvider = new MultiTypeHolder(16);
    h2 = new ExtendedScanPolicy();

    AppComponent appComponent = BaseApplication.component;
    manager = (AppPreferencesManager) ((Provider) appComponent.appPreferencesManagerProvider).get();
    preferences = (SessionManager) ((Provider) appComponent.sessionManagerProvider).get();

    // This registration pairs with the unregister in onCleared. Until then, the two @Subscribe
    // methods receive events on the main thread, in order.
    EventBus.getDefault().register(this);
    realm3 = N_2.V();
    ((DataListBase) realmProvider.value).realm = N_2.V();
    h2.init();
    zoneResults = realm3.b0(MetricRecord.class).k();
    zoneResults.a(new ViewModelObserver(this, 2));
    // alertConfig is null when no PreferenceRecord is found. In that case both the listener here
    // and the later call in onCleared are skipped.
    alertConfig = (PreferenceRecord) realm3.b0(PreferenceRecord.class).l();
    if (alertConfig != null) m0.e(alertConfig, new SettingsChangeListener(this, 0));
  }

  /**
   * Only the first alert info whose quantity ID equals the unit's is used, and the loop stops
   * there whatever its type. An ALERT_NONE match or no match leaves the item as it was. A
   * FLAG_ZONE match stores the alert name and the alarm level from the unit value and device
   * limits. Any other type stores the name and the threshold, formatted for the unit, as event.
   */
  public final void applyAlertState(DeviceInfo2 info, MeasurementUnits unit, AlertItem item) {
    Iterator it = info.getAlertInfos().iterator();
    while (it.hasNext()) {
      AlertInfoEvent event = (AlertInfoEvent) it.next();
      if (unit.quantityId != event.alert.getQuantityId()) continue;
      AlertType type = AlertType.fromCode(event.alert.getTypeCode());
      if (type == AlertType.FLAG_ZONE) {
        String name = event.alert.getName();
        int level = ReadingsViewModel.alarmLevel(unit.value, info.limits);
        item.area = name;
        item.alertLevel = type;
        item.color = level;
      } else if (type != AlertType.ALERT_NONE) {
        String name = event.alert.getName();
        String detail = formatValue(unit, event.alert.getThreshold());
        item.area = name;
        item.alertLevel = type;
        item.event = detail;
      }
      break;
    }
    // Quantity 27 always carries its alarm level, alert or not.
    if (unit.quantityId == 27) {
      int level = ReadingsViewModel.alarmLevel(unit.value, info.limits);
      item.color = level;
    }
  }

  public final void reloadZones() {
    // A new list is made instead of clearing the old one, so a list already handed out keeps its
    // contents. Empty or null results still publish the empty list.
    zones = new ArrayList();
    v0_2 results = zoneResults;
    if (results != null && !results.isEmpty()) {
      u_2 iterator = new G_2(results);
      while (iterator.hasNext()) {
        MetricRecord metric = (MetricRecord) iterator.next();
        String title = metric.getTitle();
        int minValue = metric.getMinValue();
        int maxValue = metric.getMaxValue();
        metric.getUnit();
        // The metric title is looked up as a device name, and info is dereferenced directly below,
        // so every metric title must match a known device.
        DeviceInfo2 info = SharedStateHolder.getInstance().findByName(title);
        // minValue serves as the metric kind and maxValue as the quantity kind given to the row.
        // The count returned by getWidgetValue becomes the row's rank.
        int count = realmProvider.getWidgetValue(minValue, title);
        // Kind 1515 gets a placeholder entry instead of a measurement row.
        if (minValue == 1515) {
          addPlaceholderItem(info, maxValue, count);
          continue;
        }
        MeasurementUnits matchedUnit = null;
        // With no alert list, the row is still added without a unit and shows placeholder text.
        // With a list, a metric whose kind matches no unit in it is dropped.
        if (info.alertList != null) {
          Optional found = Collection$_EL.stream(info.alertList.getItems())
              .filter(new IdMatchPredicate(maxValue, 1))
              .findFirst();
          if (!found.isPresent()) continue;
          matchedUnit = (MeasurementUnits) found.get();
        }
        addZoneItem(info, matchedUnit, maxValue, count);
      }
      // Sorting uses the items' natural ordering, so every item type added here must be comparable
      // with the others.
      Collections.sort(zones);
    }
    zonesLiveData.j(zones);
  }

  /**
   * The last constructor argument is the device rank, but item.rank is then overwritten with the
   * widget count passed in as rank.
   */
  public final void addPlaceholderItem(DeviceInfo2 info, int kind, int rank) {
    String label = getApplication().getString(R.string.wind_card_label);
    ValueItem item = new ValueItem(kind, label, 0.0F, "--", "--", "--",
        info.deviceName, info.deviceId, info.rank);
    item.rank = rank;
    zones.add(item);
  }

  @Override
  public final void onCleared() {
    // realm3 is closed last, only after the results and the config taken from it have been dealt
    // with.
    super.onCleared();
    EventBus.getDefault().unregister(this);
    io.realm.e_2 realm = (N_2) ((DataListBase) realmProvider.value).realm;
    if (realm != null) realm.close();
    h2.release();
    zoneResults.h();
    if (alertConfig != null) alertConfig.i();
    realm3.close();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onConnectionEvent(ConnectionEvent event) {
    DeviceInfo2 info = (DeviceInfo2) event.info;
    // Connect events, and any event that arrives while h2.isActive() returns true, leave the list
    // untouched.
    if (event.connected || h2.isActive()) return;

    // Matches are collected before any replacement, so the list is not changed while its stream
    // runs. indexOf then finds the first equal entry.
    List matches = (List) Collection$_EL.stream(zones)
        .filter(new AlertFilter(info, 2))
        .collect(Collectors.toList());
    Iterator it = matches.iterator();
    while (it.hasNext()) {
      CodedItem item = (CodedItem) it.next();
      int index = zones.indexOf(item);
      BaseItem replacement;
      if (item instanceof ValueItem) {
        ValueItem value = (ValueItem) item;
        // The replacement keeps the number, label, zone text, prefix, suffix, code and rank. It
        // zeroes the value and sets the other two texts to "--".
        ValueItem valueReplacement = new ValueItem(value.number, value.label, 0.0F, "--", "--",
            value.zone, value.prefix, value.suffix, value.getCode());
        replacement = valueReplacement;
        valueReplacement.rank = value.rank;
      } else {
        // Rows that are neither a ValueItem nor an AlertItem keep their current entry.
        if (!(item instanceof AlertItem)) continue;
        replacement = new AlertItem((AlertItem) item, "--");
      }
      zones.set(index, replacement);
    }
    zonesLiveData.j(zones);
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onMeasurementsReadEvent(MeasurementsReadEvent event) {
    boolean matched = Collection$_EL.stream(zones)
        .noneMatch(new ItemMatchPredicate(event, 0)) ^ true;
    if (!matched) return;

    DeviceInfo2 info = SharedStateHolder.getInstance().findByName(event.deviceId);
    boolean dirty = false;

    // zones.set inside this loop does not change the list's size, so the iterator stays valid.
    Iterator it = zones.iterator();
    while (it.hasNext()) {
      CodedItem item = (CodedItem) it.next();
      int index = zones.indexOf(item);
      BaseItem replacement;
      // Kind 3 rows for the event's device are rebuilt from alert units of type 9 and 10 and event
      // units of type 8. A row whose device has neither type 9 nor type 10 is skipped.
      if (((SortableItem) item).getKind() == 3 && item.getSuffix().equals(event.deviceId)) {
        Optional level = Collection$_EL.stream(info.alertList.getItems())
            .filter(new EventTypePredicate(9)).findFirst();
        Optional stopCount = Collection$_EL.stream(info.alertList.getItems())
            .filter(new EventTypePredicate(10)).findFirst();
        if (!level.isPresent() && !stopCount.isPresent()) continue;

        String deviceId = info.deviceId;
        RealmQuery query = realm3.b0(DeviceRecord.class);
        query.i("deviceId", deviceId);
        DeviceRecord device = (DeviceRecord) query.l();

        float zoneValue;
        MeasurementUnits zoneUnit;
        // Muted device with a type-9 unit: the type-9 value plus the record's battery level, e.g. 12.4 + 1.5 = 13.9
        // before Logger2.normalizeAngle. The offset is 0.0 with no record. Otherwise type 10 wins over type
        // 9.
        if (device != null && device.isMuted() && level.isPresent()) {
          String offsetDeviceId = info.deviceId;
          RealmQuery offsetQuery = realm3.b0(DeviceRecord.class);
          offsetQuery.i("deviceId", offsetDeviceId);
          DeviceRecord offsetDevice = (DeviceRecord) offsetQuery.l();
          double batteryLevelOffset = offsetDevice != null ? offsetDevice.getBatteryLevel() : 0.0;
          zoneValue = Logger2.normalizeAngle(((MeasurementUnits) level.get()).value + batteryLevelOffset);
          zoneUnit = (MeasurementUnits) level.get();
        } else if (stopCount.isPresent()) {
          zoneValue = (float) ((MeasurementUnits) stopCount.get()).value;
          zoneUnit = (MeasurementUnits) stopCount.get();
        } else {
          zoneValue = (float) ((MeasurementUnits) level.get()).value;
          zoneUnit = (MeasurementUnits) level.get();
        }

        boolean invalid = zoneUnit.invalid;
        // An invalid unit shows the no-value string. Otherwise the format gets the value and the
        // compass point of its integer part; for example, 13.9 uses 13.
        Context context = getApplication();
        String zoneZone = !invalid
            ? String.format(context.getString(R.string.direction_degrees_format),
                zoneValue, WeatherUtils.compassPoint((int) zoneValue))
            : context.getString(R.string.no_value);

        Optional speed = Collection$_EL.stream(event.units)
            .filter(new EventTypePredicate(8)).findFirst();
        // Without a type-8 unit in the event, the row keeps its previous region and zone texts.
        String speedValue = speed.isPresent()
            ? formatValue((MeasurementUnits) speed.get(), ((MeasurementUnits) speed.get()).value)
            : ((ValueItem) item).region;
        String speedUnit = speed.isPresent()
            ? formatReading(((MeasurementUnits) speed.get()).quantityId, ((MeasurementUnits) speed.get()).unitCode)
            : ((ValueItem) item).zone;

        ValueItem value = new ValueItem(((ValueItem) item).number,
            getApplication().getString(R.string.wind_card_label),
            zoneValue, zoneZone, speedValue, speedUnit,
            item.getPrefix(), item.getSuffix(), item.getCode());
        value.rank = ((SortableItem) item).getRank();
        replacement = value;
      } else {
        Optional match = Collection$_EL.stream(event.units)
            .filter(new KeyedPredicate(1, item, event)).findFirst();
        if (!match.isPresent()) continue;
        // Every other row is treated as an AlertItem. The event unit picked by KeyedPredicate
        // supplies the new value text, and applyAlertState then fills in the alert fields from the
        // device's alerts.
        AlertItem alert = (AlertItem) item;
        AlertItem alertReplacement = new AlertItem(alert,
            formatValue((MeasurementUnits) match.get(), ((MeasurementUnits) match.get()).value));
        replacement = alertReplacement;
        applyAlertState(info, (MeasurementUnits) match.get(), alertReplacement);
      }
      zones.set(index, replacement);
      dirty = true;
    }

    // zonesLiveData is handed the list only when at least one row was replaced.
    if (dirty) zonesLiveData.j(zones);
  }

  public final void addZoneItem(DeviceInfo2 info, MeasurementUnits unit, int kind, int rank) {
    // The value is formatted only when the device shows values and a unit exists; in every other
    // case it is the no-value string.
    String value = info.showValue && unit != null
        ? formatValue(unit, unit.value)
        : getApplication().getString(R.string.no_value);
    // The icon comes from the first icon name of the quantity found for kind, whether or not a
    // unit was found.
    int icon = ReadingsViewModel.getDrawableId(getApplication(),
        MeasurementUnits.QUANTITIES[MeasurementUnits.findQuantityIndex(kind)].iconNames[0]);

    AlertItem item;
    if (unit != null) {
      String unitName = formatReading(unit.quantityId, unit.unitCode);
      item = new AlertItem(kind,
          AppUtils.getStringResourceByName(getApplication(), MeasurementUnits.QUANTITIES[unit.quantityIndex].labelName),
          value, unitName, icon, rank, info.deviceName, info.deviceId, info.rank);
      // Alert state is applied only when a unit was found. Without one, the unit text is also the
      // no-value string.
      applyAlertState(info, unit, item);
    } else {
      String label = AppUtils.getStringResourceByName(getApplication(),
          MeasurementUnits.QUANTITIES[MeasurementUnits.findQuantityIndex(kind)].labelName);
      item = new AlertItem(kind, label, value, getApplication().getString(R.string.no_value),
          icon, rank, info.deviceName, info.deviceId, info.rank);
    }
    zones.add(item);
  }
}
