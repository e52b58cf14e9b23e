/*
 * Keeps the device's alert definitions in memory and turns incoming readings into alert firings.
 * load rebuilds eventsList and the parallel clearValues list from the device's stored record,
 * carrying over the active flags, and notifyChanged reloads before telling observers. check
 * compares readings with the enabled over and under alerts while holding this object's lock and
 * collects the alerts that newly fire. Only after the lock is released does it call fire, which
 * builds the message, shows a notification and posts the event on the EventBus. eventsList and
 * clearValues must keep the same length and order, because check reads clear values by index.
 */
package device;

import android.database.DataSetObservable;

import alerts.AlertType;

import app.model.realm.DeviceRecord;
import app.model.realm.SessionRecord;
import app.util2.UnitFormatter;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.service.AlertInfoEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import thermal.units.MeasurementUnits;

/**
 * Stands in for the device's alert-definition holder (device.alertEvents): the device's alert
 * definitions (AlertInfoEvent items, read from its stored DeviceRecord's alerts) plus observers told
 * when the stored alerts change. Each new reading is checked against the limit alerts: one that
 * crosses its limit fires once (a notification, and an AlertInfoEvent for e-mail, SMS and the
 * history) and fires again only after the reading has gone back past the alert's clear value.
 */
public final class AlertEvents extends DataSetObservable {
    /**
     * A raw list of AlertInfoEvent objects, rebuilt in load and read in check under this object's
     * lock; each entry lines up by index with clearValues.
     */
    public final ArrayList eventsList = new ArrayList();
    /** The device's address (DeviceRecord deviceId); null until the device sets it. */
    public String deviceId;
    /** Clear values of the alerts, by position in eventsList. */
    private final ArrayList<Double> clearValues = new ArrayList<>();

    /** Re-reads the stored alerts, then tells the observers. */
    @Override
    public void notifyChanged() {
        // Reloading first means observers see the alerts as they are stored now.
        load();
        super.notifyChanged();
    }

    /** Fills eventsList from the alerts stored with the device; an alert still firing stays so. */
    public synchronized void load() {
        // Active flags are captured before the lists are cleared, so reloading the stored alerts
        // does not re-arm an alert that has fired and not yet cleared.
        ArrayList<String> active = new ArrayList<>();
        for (Object o : eventsList) {
            AlertInfoEvent e = (AlertInfoEvent) o;
            if (e.active) active.add(e.alert.headline);
        }
        eventsList.clear();
        clearValues.clear();
        // With no device id or no default Realm configuration, both lists stay empty, so check
        // fires nothing.
        if (deviceId == null || Realm.getDefaultConfiguration() == null) return;
        Realm realm = Realm.getDefaultInstance();
        try {
            DeviceRecord record = realm.where(DeviceRecord.class).equalTo("deviceId", deviceId).findFirst();
            if (record == null || record.getAlerts() == null) return;
            for (Object o : record.getAlerts()) {
                SessionRecord s = (SessionRecord) o;
                AlertInfoEvent.Alert alert = new AlertInfoEvent.Alert(s.getName(), s.getDescription(),
                        s.getEndOffset() == null ? 0 : s.getEndOffset(), s.getRank(), s.getRatio() == null ? 0 : s.getRatio(),
                        s.getStartOffset() == null ? 0 : s.getStartOffset(), s.getWeight());
                // Tags and labels are copied, and null becomes an empty list, so the event holds
                // no lists from the Realm object after the Realm is closed below.
                AlertInfoEvent.Rule rule = new AlertInfoEvent.Rule(s.isEnabled(), s.isArchived(), copy(s.getTags()),
                        s.isPinned(), copy(s.getLabels()));
                // The message, device name and subject are left empty here; fire fills them in on
                // the copy it posts.
                AlertInfoEvent event = new AlertInfoEvent(alert, rule, deviceId, "", "", "", false);
                event.active = active.contains(s.getName());
                eventsList.add(event);
                // When no scale is stored, the clear value falls back to the threshold, so the
                // alert re-arms as soon as the reading is back on the other side of the limit.
                clearValues.add(s.getScale() == null ? alert.threshold : s.getScale());
            }
        } finally {
            // Closing in finally also covers the early return when no record or no alerts are
            // found.
            realm.close();
        }
    }

    private static List copy(List list) {
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /**
     * Checks new readings of the device against its enabled limit alerts (high: above the limit,
     * low: below it, in the alert's unit).
     */
    public void check(DeviceConnection device, List<MeasurementUnits> readings) {
        // Firings are gathered here and delivered after the lock is released, so notifications and
        // EventBus posts never run while this object is locked.
        ArrayList<AlertInfoEvent> fired = new ArrayList<>();
        ArrayList<MeasurementUnits> firedBy = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < eventsList.size(); i++) {
                AlertInfoEvent event = (AlertInfoEvent) eventsList.get(i);
                AlertType type = AlertType.fromCode(event.alert.typeCode);
                // Disabled alerts, and alert types other than over and under, are skipped.
                if (!event.rule.enabled || (type != AlertType.ALERT_OVER && type != AlertType.ALERT_UNDER)) continue;
                for (MeasurementUnits reading : readings) {
                    // Only readings of the alert's quantity count, and readings flagged dirty are
                    // ignored.
                    if (reading.quantityId != event.alert.quantityId || reading.dirty) continue;
                    double value = MeasurementUnits.convertValue(reading.value, reading.unitCode, event.alert.unit);
                    boolean over = type == AlertType.ALERT_OVER;
                    // Example: an over alert with threshold 30 and clear value 28 fires on a
                    // reading of 31, stays active at 29, clears at 27, and fires again on a later
                    // 31.
                    if (!event.active && (over ? value > event.alert.threshold : value < event.alert.threshold)) {
                        event.active = true;
                        fired.add(event);
                        firedBy.add(reading);
                    } else if (event.active && (over ? value < clearValues.get(i) : value > clearValues.get(i))) {
                        // Clearing only re-arms the alert; nothing is sent when it clears.
                        event.active = false;
                    }
                }
            }
        }
        // fired and firedBy are filled in step, so index i pairs each alert with the reading that
        // triggered it.
        for (int i = 0; i < fired.size(); i++) {
            fire(device, fired.get(i), firedBy.get(i));
        }
    }

    /** Tells the user (a notification on the alert channel) and posts the alert for e-mail, SMS and the history. */
    private static void fire(DeviceConnection device, AlertInfoEvent event, MeasurementUnits reading) {
        BaseApplication app = BaseApplication.instance;
        String name = event.alert.name == null || event.alert.name.isEmpty() ? app.getString(R.string.alert_fired_default_name) : event.alert.name;
        int unit = UnitFormatter.convertForMode(event.alert.quantityId, AppPreferencesManager.getInstance().getUnitsOfMeasureIndex());
        String message = app.getString(AlertType.fromCode(event.alert.typeCode) == AlertType.ALERT_OVER
                        ? R.string.alert_fired_over : R.string.alert_fired_under, name,
                MeasurementUnits.formatValue(event.alert.threshold, event.alert.unit, unit),
                MeasurementUnits.formatValue(MeasurementUnits.convertValue(reading.value, reading.unitCode, event.alert.unit), event.alert.unit, unit));
        String deviceName = device.displayName == null ? device.address : device.displayName;
        // A new event is posted instead of the stored one, carrying the device address, message
        // and subject, and it is marked active.
        AlertInfoEvent raised = new AlertInfoEvent(event.alert, event.rule, device.address, message, deviceName,
                app.getString(R.string.alert_fired_subject, deviceName), false);
        raised.active = true;
        // Without a notification manager the notification is skipped, but the event is still
        // posted.
        if (app.notificationManager != null) {
            app.showNotification(deviceName, 4, message);
        }
        EventBus.getDefault().post(raised);
    }
}
