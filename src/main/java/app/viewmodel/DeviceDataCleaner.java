/*
 * Realm transaction that edits rows for one string, chosen by variant; the field is named deviceId
 * but holds a locale in variant 1 and an address in the default branch. The deletion variants
 * query each type by its own key field, match it to that string and call d() on the whole result.
 * The default variant finds the location inside the holder's list and shifts it to index 0,
 * through the OsList when the list is managed and through the plain ArrayList otherwise.
 */
package app.viewmodel;

import app.model.realm.AccountRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.FlagRecord;
import app.model.realm.ItemRecord;
import app.model.realm.KeyValueRecord;
import app.model.realm.ListHolderRecord;
import app.model.realm.LocationRecord;
import app.model.realm.MetricRecord;
import app.model.realm.PreferenceRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TokenRecord;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.OsList;

import java.util.ArrayList;

import strings.StringFactory;

/**
 * Variant 0 deletes every row tied to the device across nine types. 1 writes the constructor
 * string as the locale of the first preference record. 2 deletes events, accounts and items and
 * keeps the device record. Any other value moves the saved location whose address (locAdrs) is
 * the constructor string to the front of the list (a picked address goes to the top).
 */
public final class DeviceDataCleaner implements Realm.Transaction {
    public final int variant;
    /**
     * Holds the device id for variants 0 and 2, the locale for 1 and the location address for the
     * default branch.
     */
    public final String deviceId;

    public DeviceDataCleaner(String deviceId, int variant) {
        this.variant = variant;
        this.deviceId = deviceId;
    }

    @Override
    public final void execute(Realm inUiContext) {
        switch (variant) {
            case 0: {
                RealmQuery eventsQuery = inUiContext.b0(EventItemSingle.class);
                eventsQuery.i("deviceId", deviceId);
                eventsQuery.j().d();
                RealmQuery cellsQuery = inUiContext.b0(AccountRecord.class);
                cellsQuery.i("deviceId", deviceId);
                cellsQuery.j().d();
                RealmQuery linksQuery = inUiContext.b0(ItemRecord.class);
                linksQuery.i("deviceId", deviceId);
                linksQuery.j().d();

                // Sessions and key-value records are matched through the nested field
                // deviceInfo.deviceId and flags through deviceAddress; the other types use
                // deviceId directly.
                RealmQuery sessionsQuery = inUiContext.b0(SessionRecord.class);
                sessionsQuery.i("deviceInfo.deviceId", deviceId);
                sessionsQuery.j().d();
                RealmQuery valuesQuery = inUiContext.b0(KeyValueRecord.class);
                valuesQuery.i("deviceInfo.deviceId", deviceId);
                valuesQuery.j().d();
                RealmQuery flagsQuery = inUiContext.b0(FlagRecord.class);
                flagsQuery.i("deviceAddress", deviceId);
                flagsQuery.j().d();
                RealmQuery tokensQuery = inUiContext.b0(TokenRecord.class);
                tokensQuery.i("deviceId", deviceId);
                tokensQuery.j().d();
                RealmQuery devicesQuery = inUiContext.b0(DeviceRecord.class);
                devicesQuery.i("deviceId", deviceId);
                devicesQuery.j().d();
                RealmQuery metricsQuery = inUiContext.b0(MetricRecord.class);
                metricsQuery.i("deviceId", deviceId);
                metricsQuery.j().d();
                return;
            }
            // Only the record returned by l() is touched; when there is none, nothing changes.
            case 1: {
                PreferenceRecord result = (PreferenceRecord) inUiContext.b0(PreferenceRecord.class).l();
                if (result != null) {
                    result.setLocale(deviceId);
                }
                return;
            }
            case 2: {
                RealmQuery eventsQuery = inUiContext.b0(EventItemSingle.class);
                eventsQuery.i("deviceId", deviceId);
                eventsQuery.j().d();
                RealmQuery cellsQuery = inUiContext.b0(AccountRecord.class);
                cellsQuery.i("deviceId", deviceId);
                cellsQuery.j().d();
                RealmQuery linksQuery = inUiContext.b0(ItemRecord.class);
                linksQuery.i("deviceId", deviceId);
                linksQuery.j().d();
                // Unlike variant 0, the device record is kept and only its lastSeenAt is set to 0.
                // The result of l() is used without a check, so a matching device record is
                // required.
                RealmQuery deviceQuery = inUiContext.b0(DeviceRecord.class);
                deviceQuery.i("deviceId", deviceId);
                ((DeviceRecord) deviceQuery.l()).setLastSeenAt(0L);
                return;
            }
            default: {
                // move the saved location with this address to the top of the list
                ListHolderRecord holder = (ListHolderRecord) inUiContext.b0(ListHolderRecord.class).l();
                // As the exception messages state, the list must be managed and its element type
                // must implement RealmModel.
                RealmList locations = holder.getItems();
                if (!locations.j()) {
                    throw new UnsupportedOperationException("This method is only available in managed mode.");
                }
                locations.g();
                X.j_2 operator = locations.Y;
                if (!operator.n()) {
                    throw new UnsupportedOperationException("This feature is available only when the element type is implementing RealmModel.");
                }
                // The query is built over the list's own OsList, so only locations inside this
                // holder's list are searched. Without an element class, locations.X is passed in
                // its place.
                Class elementClass = locations.q;
                OsList osList = (OsList) operator.b;
                BaseRealm baseRealm = locations.Z;
                RealmQuery query;
                if (elementClass == null) {
                    query = new RealmQuery<>(baseRealm, osList, locations.X);
                } else {
                    query = new RealmQuery<>(baseRealm, osList, elementClass);
                }
                // The constructor string is matched against locAdrs here.
                query.i("locAdrs", deviceId);
                LocationRecord location = (LocationRecord) query.l();
                // When l() finds no location, or RealmObject.h rejects it, the list stays as it
                // is.
                if (location != null && RealmObject.h(location)) {
                    // indexOf gives the location's current position; moving it keeps the order of
                    // the other entries.
                    int index = holder.getItems().indexOf(location);
                    RealmList list = holder.getItems();
                    // A managed list is reordered in place through its OsList, with K given the
                    // old index and 0.
                    if (list.j()) {
                        list.g();
                        ((OsList) list.Y.b).K(index, 0);
                    } else {
                        // An unmanaged list removes the entry and reinserts it at 0, so [A, B, C]
                        // with index 2 becomes [C, A, B]. An index of -1 from indexOf fails the
                        // bounds check with "Invalid index -1".
                        ArrayList unmanaged = list.c0;
                        int size = unmanaged.size();
                        if (index < 0 || size <= index) {
                            throw new IndexOutOfBoundsException(StringFactory.concat("Invalid index ", index, ", size is ",
                                    size));
                        }
                        if (size <= 0) {
                            throw new IndexOutOfBoundsException(com.google.android.libraries.places.internal.b_2.j(size,
                                    "Invalid index 0, size is "));
                        }
                        unmanaged.add(0, unmanaged.remove(index));
                    }
                }
                return;
            }
        }
    }
}
