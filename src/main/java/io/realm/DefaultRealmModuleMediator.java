/*
 * Connects 18 model classes to Realm's generic copy, insert, detach and schema code. Most methods
 * compare the given class, or a proxy's superclass, with each model class in turn, run the
 * matching branch, and throw when none matches. copyOrUpdate and insert write unmanaged object
 * graphs into a Realm, and createDetachedCopy turns managed graphs into plain objects. The lookup
 * methods map classes to table names, column keys, embedded status and primary keys. A
 * caller-owned HashMap cache threads through each graph walk so that a shared object is handled
 * once, while an embedded object met twice throws. Each proxy constructor called here runs between
 * setting and clearing the thread-local BaseRealm.objectContext.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.realm.AccountRecord;
import app.model.realm.BlobRecord;
import app.model.realm.CounterRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.FlagRecord;
import app.model.realm.ItemRecord;
import app.model.realm.KeyValueRecord;
import app.model.realm.LabelRecord;
import app.model.realm.LinkRecord;
import app.model.realm.ListHolderRecord;
import app.model.realm.LocationRecord;
import app.model.realm.MetricRecord;
import app.model.realm.PreferenceRecord;
import app.model.realm.ProfileRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TimingRecord;
import app.model.realm.TokenRecord;
import schema.ModelSchema;
import util.Strings;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Shared, read-only set of the 18 handled classes, filled once by the static block;
     * getModelClasses returns this same instance on every call.
     */
    public static final Set modelClasses;
    static {
        // HashSet(18) rounds its table up to 32 buckets with a resize threshold of 24 (32 × 0.75),
        // so the 18 adds below never trigger a rehash.
        Set set = new HashSet(18);
        set.add(EventItemSingle.class);
        set.add(AccountRecord.class);
        set.add(TimingRecord.class);
        set.add(ProfileRecord.class);
        set.add(ListHolderRecord.class);
        set.add(TokenRecord.class);
        set.add(LabelRecord.class);
        set.add(FlagRecord.class);
        set.add(BlobRecord.class);
        set.add(CounterRecord.class);
        set.add(LinkRecord.class);
        set.add(LocationRecord.class);
        set.add(DeviceRecord.class);
        set.add(ItemRecord.class);
        set.add(MetricRecord.class);
        set.add(KeyValueRecord.class);
        set.add(PreferenceRecord.class);
        set.add(SessionRecord.class);
        // Only the unmodifiable view is published and the backing set stays local to this block,
        // so any attempt by a caller of getModelClasses to add or remove throws
        // UnsupportedOperationException.
        modelClasses = Collections.unmodifiableSet(set);
    }

    /**
     * The mediator keeps no per-instance state; each method works only from its arguments, the
     * static set and the thread-local object context.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns a managed counterpart of obj in realm. Each inline branch runs the same stages:
     * return obj itself when it is a live proxy of this Realm's file, and throw when it belongs to
     * another thread; otherwise return a copy already in cache. Failing both, it writes the scalar
     * and primitive-list fields as one new row, caches the new object, and only then creates
     * embedded children under it. CounterRecord, DeviceRecord, KeyValueRecord, PreferenceRecord
     * and SessionRecord are delegated whole. update reaches only the last four of those and is
     * ignored by every other branch.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // The code treats a proxy's direct superclass as its model class. A managed
        // EventItemSingle arrives as an instance of a subclass, and getSuperclass() gives back
        // EventItemSingle.class for the equals tests below; an unmanaged object is tested by its
        // own class.
        Class clazz = obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass();

        // EventItemSingle is a top-level class with two kinds of embedded children: one
        // ProfileRecord in column i and a list of BlobRecord objects in column j.
        if (clazz.equals(EventItemSingle.class)) {
            i1_2 columnInfo = (i1_2) realm.schema.getColumnInfo(EventItemSingle.class);
            EventItemSingle snapshot = (EventItemSingle) obj;
            OsObjectSchemaInfo expectedSchemaInfo = j1_2.n;
            // Frozen objects skip this block and are copied like unmanaged ones, so even a frozen
            // object of this same Realm gets a new row rather than being returned as it is.
            if (snapshot instanceof RealmObjectProxy && !RealmObject.isFrozen(snapshot)) {
                RealmObjectProxy proxy = (RealmObjectProxy) snapshot;
                // A proxy whose state holds no Realm is treated as unmanaged and copied like a
                // plain object.
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // The thread test comes before the file test, so an object from another thread
                    // throws even when it lives in the same file as this Realm.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // A matching canonical path means the object is already stored in this file,
                    // so it is returned unchanged and nothing is written. A proxy of another file
                    // on this thread falls through and is copied like any other input.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(snapshot);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // The cache maps each source object already copied in this call tree to its managed
            // copy. A source reached twice, or through a cycle, resolves to the single row made
            // the first time.
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(snapshot);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((EventItemSingle) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(snapshot);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((EventItemSingle) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(EventItemSingle.class);
            // OsObjectBuilder gathers scalar and primitive-list values keyed by column keys from
            // columnInfo and writes them as one row in createNewObject, with flags passed through
            // unchanged. Embedded children are not added here; they are created later inside the
            // row this builder makes.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // createColumnInfo bound column keys e, f, g and h to deviceId, serialNumber, snapTime
            // and timezone, the same names as the getters read here.
            builder.addString(columnInfo.e, snapshot.getDeviceId());
            builder.addString(columnInfo.f, snapshot.getSerialNumber());
            builder.addInteger(columnInfo.g, snapshot.getSnapTime());
            builder.addString(columnInfo.h, snapshot.getTimezone());
            // Primitive lists go in through the builder as whole lists; createColumnInfo bound k
            // and l to selectedFnCodes and photos. The BlobRecord list in column j is left out
            // because its elements are embedded objects.
            builder.addIntegerList(columnInfo.k, snapshot.getSelectedFnCodes());
            builder.addStringList(columnInfo.l, snapshot.getPhotos());
            // After this call the row holds only the builder's fields. The ProfileRecord link and
            // the BlobRecord list are filled below through the managed copy.
            UncheckedRow row = builder.createNewObject();
            // The thread-local context must describe this row while the proxy constructor runs. It
            // is set with realm, the new row, the class's column info, acceptDefaultValue false
            // and no excluded fields, then cleared right after construction so no later object
            // built on this thread picks it up.
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            rowContext.set(realm, row, realmSchema.getColumnInfo(EventItemSingle.class), false, Collections.emptyList());
            j1_2 managedCopy = new j1_2();
            rowContext.clear();
            // The copy is cached before its children are copied, so any path from a child back to
            // this source finds the managed copy instead of starting another row.
            cache.put(snapshot, managedCopy);
            ProfileRecord desc = snapshot.getDesc();
            // A null source link is written as null, so the managed field ends up empty.
            if (desc == null) {
                managedCopy.setDesc(null);
            } else {
                // An embedded object may have only one parent. A ProfileRecord already in the
                // cache was attached to another parent during this copy, so meeting it again
                // throws instead of sharing it.
                if ((ProfileRecord) cache.get(desc) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachedesc.toString()");
                }
                // The child is created inside the new row at column i, which createColumnInfo
                // bound to desc. The returned object key addresses the child's row in the
                // ProfileRecord table, and that row is passed with realm to d1_2.r.
                long objKey = managedCopy.j.row.createEmbeddedObject(columnInfo.i, RealmFieldType.OBJECT);
                d1_2 linkedObject = d1_2.r(realm, realmSchema.getTable(ProfileRecord.class).getUncheckedRow(objKey));
                // The child is cached before d1_2.s fills it from the source, so the one-parent
                // check above also covers any later reference to the same ProfileRecord.
                cache.put(desc, linkedObject);
                d1_2.s(realm, desc, linkedObject, cache, flags);
            }
            // A null source list leaves the managed list as the new row created it; a non-null
            // list replaces its contents.
            RealmList measList = snapshot.getMeasList();
            if (measList != null) {
                RealmList managedMeasList = managedCopy.getMeasList();
                // Clearing first makes the managed list hold exactly the source's elements in
                // source order. For example, a source with three measurements yields three
                // embedded entries at positions 0 to 2.
                managedMeasList.clear();
                for (int i = 0; i < measList.size(); i++) {
                    BlobRecord measurement = (BlobRecord) measList.get(i);
                    // Each BlobRecord element must be new to this copy. An element listed twice,
                    // or already attached to another parent, is found in the cache and throws.
                    if ((BlobRecord) cache.get(measurement) != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemeasList.toString()");
                    }
                    // A fresh embedded object is appended to the native list behind the managed
                    // RealmList. Its key is resolved in the BlobRecord table to get the row passed
                    // to T0_2.y, and that result is cached and then passed to T0_2.z with the
                    // source element.
                    long objKey = ((OsList) managedMeasList.osListOperator.osList).createAndAddEmbeddedObject();
                    T0_2 linkedMeasurement = T0_2.y(realm, realmSchema.getTable(BlobRecord.class).getUncheckedRow(objKey));
                    cache.put(measurement, linkedMeasurement);
                    new HashMap<>();
                    T0_2.z(realm, measurement, linkedMeasurement, Collections.EMPTY_SET);
                }
            }
            // clazz.cast checks at run time that the returned copy is an instance of the resolved
            // model class before handing it back as a RealmModel.
            return (RealmModel) clazz.cast(managedCopy);
        }
        // AccountRecord follows the EventItemSingle flow with different fields. Scalars, roles and
        // permissions go through the builder; then an embedded ProfileRecord in column l and an
        // embedded LinkRecord list in column m are added under the new row.
        if (clazz.equals(AccountRecord.class)) {
            g1_2 columnInfo = (g1_2) realm.schema.getColumnInfo(AccountRecord.class);
            AccountRecord session = (AccountRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = h1_2.p;
            if (session instanceof RealmObjectProxy && !RealmObject.isFrozen(session)) {
                RealmObjectProxy proxy = (RealmObjectProxy) session;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(session);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            // A source already copied earlier in this call resolves to its cached copy, keeping
            // one row per source object.
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(session);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((AccountRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(session);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((AccountRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(AccountRecord.class);
            // Builder fields: e, f and j are strings, g and h integers, i a double, k a string
            // list and n an integer list. Columns l and m are left for the embedded children
            // below.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, session.getUsername());
            builder.addString(columnInfo.f, session.getDisplayName());
            builder.addInteger(columnInfo.g, session.getCreatedAt());
            builder.addInteger(columnInfo.h, session.getRevision());
            builder.addDouble(columnInfo.i, session.getBalance());
            builder.addString(columnInfo.j, session.getEmail());
            builder.addStringList(columnInfo.k, session.getRoles());
            builder.addIntegerList(columnInfo.n, session.getPermissions());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            // As in the first branch, the context holds this row only for the constructor call
            // below, and it is cleared immediately afterwards.
            rowContext.set(realm, row, realmSchema.getColumnInfo(AccountRecord.class), false, Collections.emptyList());
            h1_2 managedCopy = new h1_2();
            rowContext.clear();
            // The copy is cached before its ProfileRecord and LinkRecord children are created, so
            // a reference back to this source finds the copy.
            cache.put(session, managedCopy);
            ProfileRecord profile = session.getProfile();
            if (profile == null) {
                managedCopy.setProfile(null);
            } else {
                // This is the one-parent rule for embedded objects: a ProfileRecord already cached
                // was attached earlier in this copy and cannot be attached again.
                if ((ProfileRecord) cache.get(profile) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachedesc.toString()");
                }
                // For SessionDbm, createColumnInfo bound column l to desc. ProfileRecord's
                // backlink named sessions points through that same property.
                long objKey = managedCopy.l.row.createEmbeddedObject(columnInfo.l, RealmFieldType.OBJECT);
                d1_2 linkedObject = d1_2.r(realm, realmSchema.getTable(ProfileRecord.class).getUncheckedRow(objKey));
                cache.put(profile, linkedObject);
                d1_2.s(realm, profile, linkedObject, cache, flags);
            }
            RealmList sessions = session.getSessions();
            if (sessions != null) {
                RealmList managedSessions = managedCopy.getSessions();
                // The list is cleared first so the embedded LinkRecord list mirrors the source
                // list exactly.
                managedSessions.clear();
                for (int i = 0; i < sessions.size(); i++) {
                    LinkRecord record = (LinkRecord) sessions.get(i);
                    // A LinkRecord element already in the cache either belongs to another parent
                    // or appears twice in this list; either way it throws.
                    if ((LinkRecord) cache.get(record) != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemeasRecords.toString()");
                    }
                    // Each element becomes a new embedded object appended to the native list
                    // behind the managed RealmList. Column m was bound to measRecords, which is
                    // the property LinkRecord's backlink named sessions follows.
                    long objKey = ((OsList) managedSessions.osListOperator.osList).createAndAddEmbeddedObject();
                    P0_2 linkedRecord = P0_2.p(realm, realmSchema.getTable(LinkRecord.class).getUncheckedRow(objKey));
                    cache.put(record, linkedRecord);
                    P0_2.q(realm, record, linkedRecord, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
            return (RealmModel) clazz.cast(managedCopy);
        }
        // TimingRecord has only scalar columns, so its branch needs neither the context step nor a
        // child step. The builder writes the six fields, and f1_2.w receives the new row.
        if (clazz.equals(TimingRecord.class)) {
            e1_2 columnInfo = (e1_2) realm.schema.getColumnInfo(TimingRecord.class);
            TimingRecord reminderSettings = (TimingRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = f1_2.i;
            if (reminderSettings instanceof RealmObjectProxy && !RealmObject.isFrozen(reminderSettings)) {
                RealmObjectProxy proxy = (RealmObjectProxy) reminderSettings;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(reminderSettings);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // A cached copy is reused, so a TimingRecord reached twice in one call maps to one
            // row.
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(reminderSettings);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((TimingRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(reminderSettings);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((TimingRecord) cachedRealmObject);
            }
            Table table = realm.schema.getTable(TimingRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Columns e through h receive the four integer values, i the boolean and j the string,
            // in the column order createColumnInfo registered for ReminderSettingsDbm.
            builder.addInteger(columnInfo.e, reminderSettings.getEndHour());
            builder.addInteger(columnInfo.f, reminderSettings.getStartHour());
            builder.addInteger(columnInfo.g, reminderSettings.getCreatedAt());
            builder.addInteger(columnInfo.h, reminderSettings.getUpdatedAt());
            builder.addBoolean(columnInfo.i, reminderSettings.isRepeating());
            builder.addString(columnInfo.j, reminderSettings.getLabel());
            RealmObject managedCopy = f1_2.w(realm, builder.createNewObject());
            // Caching the result keeps any later reference to the same source in this copy
            // pointing at this row.
            cache.put(reminderSettings, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // ProfileRecord writes name and notes through the builder, then creates its single
        // embedded LocationRecord in column g (location) under the new row.
        if (clazz.equals(ProfileRecord.class)) {
            c1 columnInfo = (c1) realm.schema.getColumnInfo(ProfileRecord.class);
            ProfileRecord description = (ProfileRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = d1_2.f;
            if (description instanceof RealmObjectProxy && !RealmObject.isFrozen(description)) {
                RealmObjectProxy proxy = (RealmObjectProxy) description;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(description);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(description);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((ProfileRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(description);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((ProfileRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(ProfileRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, description.getName());
            builder.addString(columnInfo.f, description.getNotes());
            // d1_2.r receives the row straight from createNewObject. Its result is cached before
            // the location child is handled.
            d1_2 managedCopy = d1_2.r(realm, builder.createNewObject());
            cache.put(description, managedCopy);
            LocationRecord location = description.getLocation();
            if (location == null) {
                managedCopy.setLocation(null);
            } else {
                // A LocationRecord already in the cache has a parent in this copy; attaching it
                // here as well would give it two, so this throws.
                if ((LocationRecord) cache.get(location) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachelocation.toString()");
                }
                // The embedded location goes into column g of the new ProfileRecord row. The key
                // it returns addresses the child's row in the LocationRecord table.
                long objKey = managedCopy.e.row.createEmbeddedObject(columnInfo.g, RealmFieldType.OBJECT);
                N0_2 linkedObject = N0_2.t(realm, realmSchema.getTable(LocationRecord.class).getUncheckedRow(objKey));
                cache.put(location, linkedObject);
                // The child is cached first; then N0_2.u receives it with the source and the
                // caller's flags.
                N0_2.u(realm, location, linkedObject, flags);
            }
            return (RealmModel) clazz.cast(managedCopy);
        }
        // ListHolderRecord has no scalar fields, so the builder receives nothing and
        // createNewObject makes an empty row. The branch then fills only the embedded
        // LocationRecord list in column e.
        if (clazz.equals(ListHolderRecord.class)) {
            a1_2 columnInfo = (a1_2) realm.schema.getColumnInfo(ListHolderRecord.class);
            ListHolderRecord recentLocations = (ListHolderRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = b1_2.e;
            if (recentLocations instanceof RealmObjectProxy && !RealmObject.isFrozen(recentLocations)) {
                RealmObjectProxy proxy = (RealmObjectProxy) recentLocations;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(recentLocations);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(recentLocations);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((ListHolderRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(recentLocations);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((ListHolderRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(ListHolderRecord.class);
            UncheckedRow row = new OsObjectBuilder(table, flags).createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            // The context is set for the b1_2 constructor and cleared straight after, the same
            // rule as in the branches above.
            rowContext.set(realm, row, realmSchema.getColumnInfo(ListHolderRecord.class), false, Collections.emptyList());
            b1_2 managedCopy = new b1_2();
            rowContext.clear();
            cache.put(recentLocations, managedCopy);
            RealmList items = recentLocations.getItems();
            if (items != null) {
                RealmList managedItems = managedCopy.getItems();
                // Clearing before adding makes the managed list equal the source list: with two
                // source locations the result has exactly two embedded entries.
                managedItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    LocationRecord location = (LocationRecord) items.get(i);
                    // A LocationRecord that appears twice or is already attached elsewhere throws,
                    // because an embedded object can have only one parent.
                    if ((LocationRecord) cache.get(location) != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachelocations.toString()");
                    }
                    // Column e was bound to locations for RecentLocationsDbm. Each appended
                    // embedded object has its key resolved in the LocationRecord table before
                    // N0_2.t sees the row.
                    long objKey = ((OsList) managedItems.osListOperator.osList).createAndAddEmbeddedObject();
                    N0_2 linkedLocation = N0_2.t(realm, realmSchema.getTable(LocationRecord.class).getUncheckedRow(objKey));
                    cache.put(location, linkedLocation);
                    new HashMap<>();
                    N0_2.u(realm, location, linkedLocation, Collections.EMPTY_SET);
                }
            }
            return (RealmModel) clazz.cast(managedCopy);
        }
        // TokenRecord is a top-level class with three scalar columns and no links, so its row
        // comes entirely from the builder.
        if (clazz.equals(TokenRecord.class)) {
            Y0_2 columnInfo = (Y0_2) realm.schema.getColumnInfo(TokenRecord.class);
            TokenRecord notification = (TokenRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = Z0_2.f;
            if (notification instanceof RealmObjectProxy && !RealmObject.isFrozen(notification)) {
                RealmObjectProxy proxy = (RealmObjectProxy) notification;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(notification);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(notification);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((TokenRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(notification);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((TokenRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(TokenRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Columns e and g take the two strings and f the integer, matching the order
            // registered for NotificationDbm.
            builder.addString(columnInfo.e, notification.getToken());
            builder.addInteger(columnInfo.f, notification.getExpiresAt());
            builder.addString(columnInfo.g, notification.getScope());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            // The context is set only for the Z0_2 constructor. Clearing it right after keeps it
            // out of the next object built on this thread.
            rowContext.set(realm, row, realmSchema.getColumnInfo(TokenRecord.class), false, Collections.emptyList());
            RealmObject managedCopy = new Z0_2();
            rowContext.clear();
            cache.put(notification, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // LabelRecord writes text and color through the builder and passes the new row to X0_2.o;
        // it has no children to follow.
        if (clazz.equals(LabelRecord.class)) {
            W0_2 columnInfo = (W0_2) realm.schema.getColumnInfo(LabelRecord.class);
            LabelRecord modelEntry = (LabelRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = X0_2.e;
            if (modelEntry instanceof RealmObjectProxy && !RealmObject.isFrozen(modelEntry)) {
                RealmObjectProxy proxy = (RealmObjectProxy) modelEntry;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(modelEntry);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(modelEntry);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((LabelRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(modelEntry);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((LabelRecord) cachedRealmObject);
            }
            Table table = realm.schema.getTable(LabelRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, modelEntry.getText());
            builder.addInteger(columnInfo.f, modelEntry.getColor());
            RealmObject managedCopy = X0_2.o(realm, builder.createNewObject());
            cache.put(modelEntry, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // FlagRecord carries six scalar columns, all written by the builder before the row is
        // created: one string, three integers and two booleans.
        if (clazz.equals(FlagRecord.class)) {
            U0_2 columnInfo = (U0_2) realm.schema.getColumnInfo(FlagRecord.class);
            FlagRecord displayInfo = (FlagRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = V0.i;
            if (displayInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(displayInfo)) {
                RealmObjectProxy proxy = (RealmObjectProxy) displayInfo;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(displayInfo);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(displayInfo);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((FlagRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(displayInfo);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((FlagRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(FlagRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, displayInfo.getName());
            builder.addInteger(columnInfo.f, displayInfo.getCode());
            builder.addInteger(columnInfo.g, displayInfo.getLevel());
            builder.addInteger(columnInfo.h, displayInfo.getPriority());
            builder.addBoolean(columnInfo.i, displayInfo.isEnabled());
            builder.addBoolean(columnInfo.j, displayInfo.isActive());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            // The context holds this row only while the V0 constructor runs.
            rowContext.set(realm, row, realmSchema.getColumnInfo(FlagRecord.class), false, Collections.emptyList());
            RealmObject managedCopy = new V0();
            rowContext.clear();
            cache.put(displayInfo, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // BlobRecord has six scalar columns. getData goes in through builder.d while the rest use
        // the typed add methods, and T0_2.y receives the new row.
        if (clazz.equals(BlobRecord.class)) {
            S0_2 columnInfo = (S0_2) realm.schema.getColumnInfo(BlobRecord.class);
            BlobRecord measurement = (BlobRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = T0_2.k;
            if (measurement instanceof RealmObjectProxy && !RealmObject.isFrozen(measurement)) {
                RealmObjectProxy proxy = (RealmObjectProxy) measurement;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(measurement);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(measurement);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((BlobRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(measurement);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((BlobRecord) cachedRealmObject);
            }
            Table table = realm.schema.getTable(BlobRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.d(columnInfo.e, measurement.getData());
            builder.addDouble(columnInfo.f, measurement.getRatio());
            builder.addInteger(columnInfo.g, measurement.getWidth());
            builder.addInteger(columnInfo.h, measurement.getHeight());
            builder.addInteger(columnInfo.i, measurement.getDepth());
            builder.addBoolean(columnInfo.j, measurement.isCompressed());
            RealmObject managedCopy = T0_2.y(realm, builder.createNewObject());
            cache.put(measurement, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // CounterRecord is handled entirely by R0_2.p, which gets the column info, cache and flags
        // but not update. Its result is still checked with clazz.cast.
        if (clazz.equals(CounterRecord.class)) {
            return (RealmModel) clazz.cast(R0_2.p(realm, (Q0_2) realm.schema.getColumnInfo(CounterRecord.class), (CounterRecord) obj, cache, flags));
        }
        // LinkRecord stores one integer, then fills its embedded BlobRecord list in column f,
        // which createColumnInfo bound to measurements.
        if (clazz.equals(LinkRecord.class)) {
            O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(LinkRecord.class);
            LinkRecord measRecord = (LinkRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = P0_2.f;
            if (measRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(measRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) measRecord;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(measRecord);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(measRecord);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((LinkRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(measRecord);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((LinkRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(LinkRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.e, measRecord.getTargetId());
            // P0_2.p receives the fresh row, and its result is cached before the measurement list
            // is copied.
            P0_2 managedCopy = P0_2.p(realm, builder.createNewObject());
            cache.put(measRecord, managedCopy);
            RealmList measurements = measRecord.getChildren();
            if (measurements != null) {
                RealmList managedMeasurements = managedCopy.getChildren();
                // The list is cleared before filling so the managed list holds exactly the source
                // elements, in order.
                managedMeasurements.clear();
                for (int i = 0; i < measurements.size(); i++) {
                    BlobRecord measurement = (BlobRecord) measurements.get(i);
                    // A BlobRecord met again in this copy already has a parent, so it throws
                    // instead of being shared.
                    if ((BlobRecord) cache.get(measurement) != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemeasurements.toString()");
                    }
                    // Each new embedded measurement is appended through the native list and looked
                    // up in the BlobRecord table before T0_2.y and T0_2.z receive it.
                    long objKey = ((OsList) managedMeasurements.osListOperator.osList).createAndAddEmbeddedObject();
                    T0_2 linkedMeasurement = T0_2.y(realm, realmSchema.getTable(BlobRecord.class).getUncheckedRow(objKey));
                    cache.put(measurement, linkedMeasurement);
                    new HashMap<>();
                    T0_2.z(realm, measurement, linkedMeasurement, Collections.EMPTY_SET);
                }
            }
            return (RealmModel) clazz.cast(managedCopy);
        }
        // LocationRecord writes two strings and two doubles, with latitude and longitude in g and
        // h, and has no children.
        if (clazz.equals(LocationRecord.class)) {
            M0_2 columnInfo = (M0_2) realm.schema.getColumnInfo(LocationRecord.class);
            LocationRecord location = (LocationRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = N0_2.g;
            if (location instanceof RealmObjectProxy && !RealmObject.isFrozen(location)) {
                RealmObjectProxy proxy = (RealmObjectProxy) location;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(location);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(location);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((LocationRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(location);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((LocationRecord) cachedRealmObject);
            }
            Table table = realm.schema.getTable(LocationRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, location.getCity());
            builder.addString(columnInfo.f, location.getCountry());
            builder.addDouble(columnInfo.g, location.getLatitude());
            builder.addDouble(columnInfo.h, location.getLongitude());
            RealmObject managedCopy = N0_2.t(realm, builder.createNewObject());
            cache.put(location, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // DeviceRecord is delegated whole to L0_2.n0, and it is the first delegated branch that
        // also receives the update flag.
        if (clazz.equals(DeviceRecord.class)) {
            return (RealmModel) clazz.cast(L0_2.n0(realm, (K0_2) realm.schema.getColumnInfo(DeviceRecord.class), (DeviceRecord) obj, update, cache, flags));
        }
        // ItemRecord writes seven builder fields, including the integer list in column h. It then
        // creates its embedded LinkRecord list in column l, which createColumnInfo bound to
        // measRecords.
        if (clazz.equals(ItemRecord.class)) {
            I0_2 columnInfo = (I0_2) realm.schema.getColumnInfo(ItemRecord.class);
            ItemRecord dataLog = (ItemRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = J0_2.m;
            if (dataLog instanceof RealmObjectProxy && !RealmObject.isFrozen(dataLog)) {
                RealmObjectProxy proxy = (RealmObjectProxy) dataLog;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(dataLog);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(dataLog);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((ItemRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(dataLog);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((ItemRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(ItemRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, dataLog.getTitle());
            builder.addString(columnInfo.f, dataLog.getSubtitle());
            builder.addInteger(columnInfo.g, dataLog.getSortOrder());
            builder.addIntegerList(columnInfo.h, dataLog.getAttachments());
            builder.addInteger(columnInfo.i, dataLog.getCreatedAt());
            builder.addInteger(columnInfo.j, dataLog.getUpdatedAt());
            builder.addString(columnInfo.k, dataLog.getSource());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            // As elsewhere, the context is set only around the J0_2 constructor.
            rowContext.set(realm, row, realmSchema.getColumnInfo(ItemRecord.class), false, Collections.emptyList());
            J0_2 managedCopy = new J0_2();
            rowContext.clear();
            cache.put(dataLog, managedCopy);
            RealmList links = dataLog.getLinks();
            if (links != null) {
                RealmList managedLinks = managedCopy.getLinks();
                // The list is cleared so the managed links equal the source links one for one.
                managedLinks.clear();
                for (int i = 0; i < links.size(); i++) {
                    LinkRecord record = (LinkRecord) links.get(i);
                    // LinkRecord is embedded, so an element already cached, whether from this list
                    // or from another parent, throws.
                    if ((LinkRecord) cache.get(record) != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemeasRecords.toString()");
                    }
                    // Column l is measRecords in DataLogDbm, the path LinkRecord's backlink named
                    // dataLogs follows.
                    long objKey = ((OsList) managedLinks.osListOperator.osList).createAndAddEmbeddedObject();
                    P0_2 linkedRecord = P0_2.p(realm, realmSchema.getTable(LinkRecord.class).getUncheckedRow(objKey));
                    cache.put(record, linkedRecord);
                    P0_2.q(realm, record, linkedRecord, new HashMap<>(), Collections.EMPTY_SET);
                }
            }
            return (RealmModel) clazz.cast(managedCopy);
        }
        // MetricRecord has six scalars, two strings around four integers, and no children. Its
        // work ends once the constructed object is cached.
        if (clazz.equals(MetricRecord.class)) {
            G0_2 columnInfo = (G0_2) realm.schema.getColumnInfo(MetricRecord.class);
            MetricRecord widget = (MetricRecord) obj;
            OsObjectSchemaInfo expectedSchemaInfo = H0_2.i;
            if (widget instanceof RealmObjectProxy && !RealmObject.isFrozen(widget)) {
                RealmObjectProxy proxy = (RealmObjectProxy) widget;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(widget);
                    }
                }
            }
            ThreadLocal objectContext = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(widget);
            if (cachedCopy != null) {
                return (RealmModel) clazz.cast((MetricRecord) cachedCopy);
            }
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(widget);
            if (cachedRealmObject != null) {
                return (RealmModel) clazz.cast((MetricRecord) cachedRealmObject);
            }
            ModelSchema realmSchema = realm.schema;
            Table table = realmSchema.getTable(MetricRecord.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, widget.getTitle());
            builder.addInteger(columnInfo.f, widget.getMinValue());
            builder.addInteger(columnInfo.g, widget.getMaxValue());
            builder.addInteger(columnInfo.h, widget.getStep());
            builder.addInteger(columnInfo.i, widget.getPrecision());
            builder.addString(columnInfo.j, widget.getUnit());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) objectContext.get();
            rowContext.set(realm, row, realmSchema.getColumnInfo(MetricRecord.class), false, Collections.emptyList());
            RealmObject managedCopy = new H0_2();
            rowContext.clear();
            cache.put(widget, managedCopy);
            return (RealmModel) clazz.cast(managedCopy);
        }
        // KeyValueRecord goes whole to F0_2.t along with its column info, update, cache and flags.
        if (clazz.equals(KeyValueRecord.class)) {
            return (RealmModel) clazz.cast(F0_2.t(realm, (E0_2) realm.schema.getColumnInfo(KeyValueRecord.class), (KeyValueRecord) obj, update, cache, flags));
        }
        // PreferenceRecord goes whole to D0.Z along with its column info, update, cache and flags.
        if (clazz.equals(PreferenceRecord.class)) {
            return (RealmModel) clazz.cast(D0.Z(realm, (C0_2) realm.schema.getColumnInfo(PreferenceRecord.class), (PreferenceRecord) obj, update, cache, flags));
        }
        // SessionRecord is the last class tested. Any class reaching this line without matching it
        // has no branch in this mediator and gets getMissingProxyClassException.
        if (!clazz.equals(SessionRecord.class)) {
            throw getMissingProxyClassException(clazz);
        }
        // B0_2.S and B0_2.T are the calls createDetachedCopy and insert make for this same class.
        return (RealmModel) clazz.cast(B0_2.R(realm, (A0_2) realm.schema.getColumnInfo(SessionRecord.class), (SessionRecord) obj, update, cache, flags));
    }

    /**
     * Builds the object holding one model class's column keys, resolved against schemaInfo. Each
     * addColumnDetails call looks up a property in the class's OsObjectSchemaInfo and stores the
     * returned key in a field. addBacklinkDetails declares inverse links by source table and
     * property. In every branch the first constructor argument equals the number of
     * addColumnDetails calls, for example 28 for DeviceRecord (e to z, then A to F). copyOrUpdate
     * and insert read these fields as column keys, so each field must stay bound to the same
     * property.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class clazz, OsSchemaInfo schemaInfo) {
        // A null class is checked first because the equals tests below call clazz.equals, which
        // would fail on null with no message.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(EventItemSingle.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = j1_2.n;
            i1_2 columnInfo = new i1_2(8, true);
            // The table is stored under the name SnapshotDbm. getSimpleClassNameImpl returns that
            // name for EventItemSingle, and getClazzImpl maps it back.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SnapshotDbm");
            // Every addColumnDetails call in this method passes the same string as both the field
            // name and the column name, so the two names coincide for each property.
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("snapTime", "snapTime", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("timezone", "timezone", objectSchemaInfo);
            // Columns i and j hold the links to embedded targets, desc to ProfileRecord and
            // measList to BlobRecord. The backlinks registered for those two classes refer to
            // these names.
            columnInfo.i = columnInfo.addColumnDetails("desc", "desc", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("measList", "measList", objectSchemaInfo);
            columnInfo.k = columnInfo.addColumnDetails("selectedFnCodes", "selectedFnCodes", objectSchemaInfo);
            columnInfo.l = columnInfo.addColumnDetails("photos", "photos", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(AccountRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = h1_2.p;
            g1_2 columnInfo = new g1_2(10, true);
            // AccountRecord's table is SessionDbm. Its l (desc) and m (measRecords) columns are
            // what ProfileRecord's and LinkRecord's backlinks named sessions point through.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SessionDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("startTime", "startTime", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("endTime", "endTime", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("rate", "rate", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("timezone", "timezone", objectSchemaInfo);
            columnInfo.k = columnInfo.addColumnDetails("photos", "photos", objectSchemaInfo);
            columnInfo.l = columnInfo.addColumnDetails("desc", "desc", objectSchemaInfo);
            columnInfo.m = columnInfo.addColumnDetails("measRecords", "measRecords", objectSchemaInfo);
            columnInfo.n = columnInfo.addColumnDetails("selectedFnCodes", "selectedFnCodes", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(TimingRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = f1_2.i;
            // There are six stored columns; the backlink added after them is not among the six
            // counted in the constructor.
            e1_2 columnInfo = new e1_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReminderSettingsDbm");
            columnInfo.e = columnInfo.addColumnDetails("reminderPeriodIdx", "reminderPeriodIdx", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("notificationTypeIdx", "notificationTypeIdx", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("startDate", "startDate", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("dueDate", "dueDate", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("emailReminderEnabled", "emailReminderEnabled", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("emailAddress", "emailAddress", objectSchemaInfo);
            // Declares the backlink deviceInfo: DeviceInfoDbm rows whose calReminderSettings
            // property links here. That property is column F of DeviceRecord, where insert creates
            // the embedded TimingRecord.
            columnInfo.addBacklinkDetails(schemaInfo, "deviceInfo", "DeviceInfoDbm", "calReminderSettings");
            return columnInfo;
        }
        if (clazz.equals(ProfileRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = d1_2.f;
            // There are three columns: two strings, and the embedded location link in g.
            c1 columnInfo = new c1(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecordDescriptionDbm");
            columnInfo.e = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("notes", "notes", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("location", "location", objectSchemaInfo);
            // Two backlinks, one for each parent table that embeds a ProfileRecord through a desc
            // property: SessionDbm for AccountRecord and SnapshotDbm for EventItemSingle.
            columnInfo.addBacklinkDetails(schemaInfo, "sessions", "SessionDbm", "desc");
            columnInfo.addBacklinkDetails(schemaInfo, "snapshots", "SnapshotDbm", "desc");
            return columnInfo;
        }
        if (clazz.equals(ListHolderRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = b1_2.e;
            a1_2 columnInfo = new a1_2(1, true);
            // The only column is the locations list, so the table's schema info is fetched inline
            // rather than into a local variable.
            columnInfo.e = columnInfo.addColumnDetails("locations", "locations", schemaInfo.getObjectSchemaInfo("RecentLocationsDbm"));
            return columnInfo;
        }
        if (clazz.equals(TokenRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = Z0_2.f;
            Y0_2 columnInfo = new Y0_2(3, true);
            // TokenRecord is stored as NotificationDbm with three columns and no backlinks.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("message", "message", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(LabelRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = X0_2.e;
            // LabelRecord is stored as ModelDbm with two columns. insert writes them through these
            // keys when it embeds sensors into DeviceRecord column y (modelList).
            W0_2 columnInfo = new W0_2(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ModelDbm");
            columnInfo.e = columnInfo.addColumnDetails("modelString", "modelString", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("modelCode", "modelCode", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(FlagRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = V0.i;
            // FlagRecord is stored as MeasurementDisplayInfoDbm with six columns and no backlinks.
            U0_2 columnInfo = new U0_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasurementDisplayInfoDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceAddress", "deviceAddress", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("displayInfoId", "displayInfoId", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("dashboardPosition", "dashboardPosition", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("listPosition", "listPosition", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("showOnDashboard", "showOnDashboard", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("showOnList", "showOnList", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(BlobRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = T0_2.k;
            // BlobRecord, stored as MeasurementDbm, has six columns plus the two backlinks
            // declared below.
            S0_2 columnInfo = new S0_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasurementDbm");
            columnInfo.e = columnInfo.addColumnDetails("value", "value", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("parsedValue", "parsedValue", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("fnCode", "fnCode", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("fuCode", "fuCode", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("dataLen", "dataLen", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("isBadValue", "isBadValue", objectSchemaInfo);
            // BlobRecord is embedded under two parents, so it declares two backlinks. measRecords
            // follows MeasRecordDbm.measurements (LinkRecord column f), and snapshots follows
            // SnapshotDbm.measList (EventItemSingle column j).
            columnInfo.addBacklinkDetails(schemaInfo, "measRecords", "MeasRecordDbm", "measurements");
            columnInfo.addBacklinkDetails(schemaInfo, "snapshots", "SnapshotDbm", "measList");
            return columnInfo;
        }
        if (clazz.equals(CounterRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = R0_2.f;
            // CounterRecord declares no backlinks. DeviceRecord column C and PreferenceRecord
            // column t link to its rows by key lists.
            Q0_2 columnInfo = new Q0_2(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasUnitsDbm");
            columnInfo.e = columnInfo.addColumnDetails("fnCode", "fnCode", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("masterFuCode", "masterFuCode", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("desiredFuCode", "desiredFuCode", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(LinkRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = P0_2.f;
            O0_2 columnInfo = new O0_2(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasRecordDbm");
            columnInfo.e = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("measurements", "measurements", objectSchemaInfo);
            // LinkRecord is embedded by ItemRecord through DataLogDbm.measRecords (column l) and
            // by AccountRecord through SessionDbm.measRecords (column m), hence one backlink for
            // each.
            columnInfo.addBacklinkDetails(schemaInfo, "dataLogs", "DataLogDbm", "measRecords");
            columnInfo.addBacklinkDetails(schemaInfo, "sessions", "SessionDbm", "measRecords");
            return columnInfo;
        }
        if (clazz.equals(LocationRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = N0_2.g;
            // LocationRecord has four columns, two strings then two doubles, in the order
            // copyOrUpdate writes them.
            M0_2 columnInfo = new M0_2(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocationDbm");
            columnInfo.e = columnInfo.addColumnDetails("locDescription", "locDescription", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("locAdrs", "locAdrs", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("latitude", "latitude", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("longitude", "longitude", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(DeviceRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = L0_2.L;
            // DeviceRecord has the most columns, 28. Column e is the primary-key column insert
            // searches before creating a row, y to E are list columns, and F holds the embedded
            // TimingRecord.
            K0_2 columnInfo = new K0_2(28, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeviceInfoDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("iconId", "iconId", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("autoConnectIsOn", "autoConnectIsOn", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("powerSaveIsOn", "powerSaveIsOn", objectSchemaInfo);
            columnInfo.k = columnInfo.addColumnDetails("autoSyncLogIsOn", "autoSyncLogIsOn", objectSchemaInfo);
            columnInfo.l = columnInfo.addColumnDetails("datalogGpsEnabled", "datalogGpsEnabled", objectSchemaInfo);
            columnInfo.m = columnInfo.addColumnDetails("compassDeclination", "compassDeclination", objectSchemaInfo);
            columnInfo.n = columnInfo.addColumnDetails("trueHeadingEnabled", "trueHeadingEnabled", objectSchemaInfo);
            columnInfo.o = columnInfo.addColumnDetails("refBarometric", "refBarometric", objectSchemaInfo);
            columnInfo.p = columnInfo.addColumnDetails("refAltitude", "refAltitude", objectSchemaInfo);
            columnInfo.q = columnInfo.addColumnDetails("barometerEnabled", "barometerEnabled", objectSchemaInfo);
            columnInfo.r = columnInfo.addColumnDetails("altimeterEnabled", "altimeterEnabled", objectSchemaInfo);
            columnInfo.s = columnInfo.addColumnDetails("ambientEnabled", "ambientEnabled", objectSchemaInfo);
            columnInfo.t = columnInfo.addColumnDetails("measurementRefreshRate", "measurementRefreshRate", objectSchemaInfo);
            columnInfo.u = columnInfo.addColumnDetails("batteryLevel", "batteryLevel", objectSchemaInfo);
            columnInfo.v = columnInfo.addColumnDetails("firstConnected", "firstConnected", objectSchemaInfo);
            columnInfo.w = columnInfo.addColumnDetails("lastSync", "lastSync", objectSchemaInfo);
            columnInfo.x = columnInfo.addColumnDetails("timezone", "timezone", objectSchemaInfo);
            // y to E are the list columns: y holds embedded LabelRecord objects, z strings, and A
            // and B integers. C, D and E hold keys of CounterRecord, KeyValueRecord and
            // SessionRecord rows, as insert writes them.
            columnInfo.y = columnInfo.addColumnDetails("modelList", "modelList", objectSchemaInfo);
            columnInfo.z = columnInfo.addColumnDetails("pictureList", "pictureList", objectSchemaInfo);
            columnInfo.A = columnInfo.addColumnDetails("listViewMeasurements", "listViewMeasurements", objectSchemaInfo);
            columnInfo.B = columnInfo.addColumnDetails("dashboardMeasurements", "dashboardMeasurements", objectSchemaInfo);
            columnInfo.C = columnInfo.addColumnDetails("measUnitsList", "measUnitsList", objectSchemaInfo);
            columnInfo.D = columnInfo.addColumnDetails("calHistory", "calHistory", objectSchemaInfo);
            columnInfo.E = columnInfo.addColumnDetails("alertSetup", "alertSetup", objectSchemaInfo);
            columnInfo.F = columnInfo.addColumnDetails("calReminderSettings", "calReminderSettings", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(ItemRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = J0_2.m;
            // ItemRecord has eight columns; h is an integer list and l the embedded LinkRecord
            // list.
            I0_2 columnInfo = new I0_2(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DataLogDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("lastSequenceNumber", "lastSequenceNumber", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("selectedFnCodes", "selectedFnCodes", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("startTime", "startTime", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("endTime", "endTime", objectSchemaInfo);
            columnInfo.k = columnInfo.addColumnDetails("timezone", "timezone", objectSchemaInfo);
            columnInfo.l = columnInfo.addColumnDetails("measRecords", "measRecords", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(MetricRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = H0_2.i;
            // MetricRecord is stored as CustomDashboardWidgetDbm with six columns and no
            // backlinks.
            G0_2 columnInfo = new G0_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomDashboardWidgetDbm");
            columnInfo.e = columnInfo.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("widgetId", "widgetId", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("fnCode", "fnCode", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("fuCode", "fuCode", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("position", "position", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("widgetName", "widgetName", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(KeyValueRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = F0_2.h;
            // KeyValueRecord is a primary-key class stored as CalibrationDbm with five columns.
            E0_2 columnInfo = new E0_2(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalibrationDbm");
            columnInfo.e = columnInfo.addColumnDetails("calId", "calId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("calName", "calName", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("calDate", "calDate", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("calType", "calType", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("calNotes", "calNotes", objectSchemaInfo);
            // The backlink deviceInfo follows DeviceInfoDbm.calHistory, column D of DeviceRecord,
            // where insert adds KeyValueRecord row keys.
            columnInfo.addBacklinkDetails(schemaInfo, "deviceInfo", "DeviceInfoDbm", "calHistory");
            return columnInfo;
        }
        if (clazz.equals(PreferenceRecord.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = D0.z;
            // PreferenceRecord has 21 columns, e to y. Column t holds CounterRecord row keys and v
            // an integer list, as insert writes them.
            C0_2 columnInfo = new C0_2(21, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppSettingsDbm");
            columnInfo.e = columnInfo.addColumnDetails("is24HourTimeFormat", "is24HourTimeFormat", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("appThemeIdx", "appThemeIdx", objectSchemaInfo);
            columnInfo.g = columnInfo.addColumnDetails("dateFormatIdx", "dateFormatIdx", objectSchemaInfo);
            columnInfo.h = columnInfo.addColumnDetails("unitsOfMeasureIdx", "unitsOfMeasureIdx", objectSchemaInfo);
            columnInfo.i = columnInfo.addColumnDetails("filterPeriodUnitIdx", "filterPeriodUnitIdx", objectSchemaInfo);
            columnInfo.j = columnInfo.addColumnDetails("filterPeriodValue", "filterPeriodValue", objectSchemaInfo);
            columnInfo.k = columnInfo.addColumnDetails("autoConnectIsOn", "autoConnectIsOn", objectSchemaInfo);
            columnInfo.l = columnInfo.addColumnDetails("powerSaveIsOn", "powerSaveIsOn", objectSchemaInfo);
            columnInfo.m = columnInfo.addColumnDetails("autoNavigateIsOn", "autoNavigateIsOn", objectSchemaInfo);
            columnInfo.n = columnInfo.addColumnDetails("continuousMonitorIsOn", "continuousMonitorIsOn", objectSchemaInfo);
            columnInfo.o = columnInfo.addColumnDetails("gpsAutoEnterIsOn", "gpsAutoEnterIsOn", objectSchemaInfo);
            columnInfo.p = columnInfo.addColumnDetails("graphNightShadingIsOn", "graphNightShadingIsOn", objectSchemaInfo);
            columnInfo.q = columnInfo.addColumnDetails("syncDeviceClockIsOn", "syncDeviceClockIsOn", objectSchemaInfo);
            columnInfo.r = columnInfo.addColumnDetails("liveRefreshRate", "liveRefreshRate", objectSchemaInfo);
            columnInfo.s = columnInfo.addColumnDetails("logRate", "logRate", objectSchemaInfo);
            columnInfo.t = columnInfo.addColumnDetails("globalMeasUnitList", "globalMeasUnitList", objectSchemaInfo);
            columnInfo.u = columnInfo.addColumnDetails("useGlobalUnits", "useGlobalUnits", objectSchemaInfo);
            columnInfo.v = columnInfo.addColumnDetails("globalMeasOrder", "globalMeasOrder", objectSchemaInfo);
            columnInfo.w = columnInfo.addColumnDetails("globalCompassDec", "globalCompassDec", objectSchemaInfo);
            columnInfo.x = columnInfo.addColumnDetails("useGlobalCompassDec", "useGlobalCompassDec", objectSchemaInfo);
            columnInfo.y = columnInfo.addColumnDetails("wbgtActionPlan", "wbgtActionPlan", objectSchemaInfo);
            return columnInfo;
        }
        // SessionRecord is the last class tested; anything else reaching this point has no column
        // layout here and throws.
        if (!clazz.equals(SessionRecord.class)) {
            throw getMissingProxyClassException(clazz);
        }
        OsObjectSchemaInfo expectedSchemaInfo = B0_2.u;
        // SessionRecord is stored as AlertSetupDbm with 16 columns, e to t.
        A0_2 columnInfo = new A0_2(16, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AlertSetupDbm");
        columnInfo.e = columnInfo.addColumnDetails("alertId", "alertId", objectSchemaInfo);
        columnInfo.f = columnInfo.addColumnDetails("alertName", "alertName", objectSchemaInfo);
        columnInfo.g = columnInfo.addColumnDetails("alertType", "alertType", objectSchemaInfo);
        columnInfo.h = columnInfo.addColumnDetails("fnCode", "fnCode", objectSchemaInfo);
        columnInfo.i = columnInfo.addColumnDetails("fuCode", "fuCode", objectSchemaInfo);
        columnInfo.j = columnInfo.addColumnDetails("floatTriggerValue", "floatTriggerValue", objectSchemaInfo);
        columnInfo.k = columnInfo.addColumnDetails("floatClearValue", "floatClearValue", objectSchemaInfo);
        columnInfo.l = columnInfo.addColumnDetails("ratePeriod", "ratePeriod", objectSchemaInfo);
        columnInfo.m = columnInfo.addColumnDetails("alertOnClear", "alertOnClear", objectSchemaInfo);
        columnInfo.n = columnInfo.addColumnDetails("isFlag", "isFlag", objectSchemaInfo);
        columnInfo.o = columnInfo.addColumnDetails("flagColorIdx", "flagColorIdx", objectSchemaInfo);
        columnInfo.p = columnInfo.addColumnDetails("notifyImportance", "notifyImportance", objectSchemaInfo);
        columnInfo.q = columnInfo.addColumnDetails("emailAlert", "emailAlert", objectSchemaInfo);
        columnInfo.r = columnInfo.addColumnDetails("textAlert", "textAlert", objectSchemaInfo);
        columnInfo.s = columnInfo.addColumnDetails("emailAddressList", "emailAddressList", objectSchemaInfo);
        columnInfo.t = columnInfo.addColumnDetails("textNumbers", "textNumbers", objectSchemaInfo);
        // The backlink deviceInfo follows DeviceInfoDbm.alertSetup, column E of DeviceRecord,
        // where insert adds SessionRecord row keys.
        columnInfo.addBacklinkDetails(schemaInfo, "deviceInfo", "DeviceInfoDbm", "alertSetup");
        return columnInfo;
    }

    /**
     * Builds an unmanaged copy of a managed object, taking the model class from the object's
     * superclass. The cache maps each managed source to a RealmObjectProxy.CacheData holding its
     * unmanaged copy and the smallest depth it has been filled at. The top call runs at depth 0,
     * and every linked object or list element is handed to a helper at depth 1. Object lists are
     * rebuilt element by element, while primitive lists are copied with addAll into new
     * RealmLists.
     */
    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, HashMap cache) {
        // There is no instanceof test here. The object is expected to be managed, so its
        // superclass is taken as the model class.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(EventItemSingle.class)) {
            EventItemSingle realmSource = (EventItemSingle) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = j1_2.n;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            EventItemSingle unmanagedObject;
            // On first sight a fresh object is registered at depth 0 before any field is read, so
            // a link leading back here during the copy gets this same instance.
            if (cachedObject == null) {
                unmanagedObject = new EventItemSingle();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                // An entry already at depth 0 or less was filled from the top and is returned
                // untouched. An entry stored with minDepth 1 is instead reused: it is refilled
                // below, and its depth is lowered to 0 first.
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((EventItemSingle) cachedCopy);
                }
                unmanagedObject = (EventItemSingle) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setDeviceId(realmSource.getDeviceId());
            unmanagedObject.setSerialNumber(realmSource.getSerialNumber());
            unmanagedObject.setSnapTime(realmSource.getSnapTime());
            unmanagedObject.setTimezone(realmSource.getTimezone());
            // d1_2.p copies the ProfileRecord link one level down with the shared cache, and the
            // result replaces whatever the reused object held.
            unmanagedObject.setDesc(d1_2.p(realmSource.getDesc(), 1, cache));
            RealmList managedMeasList = realmSource.getMeasList();
            RealmList unmanagedMeasList = new RealmList();
            unmanagedObject.setMeasList(unmanagedMeasList);
            // A new unmanaged RealmList is attached first and then filled, so the copy never holds
            // the managed list. The size is read once before the loop.
            int size = managedMeasList.size();
            for (int i = 0; i < size; i++) {
                unmanagedMeasList.add(T0_2.w((BlobRecord) managedMeasList.get(i), 1, cache));
            }
            // Primitive lists need no per-element conversion, so each gets a fresh RealmList
            // filled by addAll from the managed list.
            unmanagedObject.setSelectedFnCodes(new RealmList());
            unmanagedObject.getSelectedFnCodes().addAll(realmSource.getSelectedFnCodes());
            unmanagedObject.setPhotos(new RealmList());
            unmanagedObject.getPhotos().addAll(realmSource.getPhotos());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // AccountRecord copies six scalar fields and roles, then its ProfileRecord link and
        // LinkRecord list at depth 1, and finally permissions.
        if (clazz.equals(AccountRecord.class)) {
            AccountRecord realmSource = (AccountRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = h1_2.p;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            AccountRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new AccountRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((AccountRecord) cachedCopy);
                }
                unmanagedObject = (AccountRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setUsername(realmSource.getUsername());
            unmanagedObject.setDisplayName(realmSource.getDisplayName());
            unmanagedObject.setCreatedAt(realmSource.getCreatedAt());
            unmanagedObject.setRevision(realmSource.getRevision());
            unmanagedObject.setBalance(realmSource.getBalance());
            unmanagedObject.setEmail(realmSource.getEmail());
            unmanagedObject.setRoles(new RealmList());
            unmanagedObject.getRoles().addAll(realmSource.getRoles());
            // d1_2.p copies the profile at depth 1 with the shared cache, just as the
            // EventItemSingle branch does for desc.
            unmanagedObject.setProfile(d1_2.p(realmSource.getProfile(), 1, cache));
            RealmList managedSessions = realmSource.getSessions();
            RealmList unmanagedSessions = new RealmList();
            unmanagedObject.setSessions(unmanagedSessions);
            int size = managedSessions.size();
            for (int i = 0; i < size; i++) {
                // P0_2.n copies each LinkRecord element at depth 1.
                unmanagedSessions.add(P0_2.n((LinkRecord) managedSessions.get(i), 1, cache));
            }
            unmanagedObject.setPermissions(new RealmList());
            unmanagedObject.getPermissions().addAll(realmSource.getPermissions());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // Several classes are copied entirely by one helper call at depth 0. These are the same
        // helpers other branches call at depth 1 for children: TimingRecord here, and
        // ProfileRecord, LabelRecord, BlobRecord, CounterRecord, LinkRecord, LocationRecord,
        // KeyValueRecord and SessionRecord below.
        if (clazz.equals(TimingRecord.class)) {
            return (RealmModel) clazz.cast(f1_2.v((TimingRecord) realmObject, 0, cache));
        }
        if (clazz.equals(ProfileRecord.class)) {
            return (RealmModel) clazz.cast(d1_2.p((ProfileRecord) realmObject, 0, cache));
        }
        // ListHolderRecord has only its item list, so its copy is an empty object plus a rebuilt
        // list of LocationRecord copies.
        if (clazz.equals(ListHolderRecord.class)) {
            ListHolderRecord realmSource = (ListHolderRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = b1_2.e;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            ListHolderRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new ListHolderRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((ListHolderRecord) cachedCopy);
                }
                unmanagedObject = (ListHolderRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            RealmList managedItems = realmSource.getItems();
            RealmList unmanagedItems = new RealmList();
            unmanagedObject.setItems(unmanagedItems);
            int size = managedItems.size();
            for (int i = 0; i < size; i++) {
                // N0_2.r copies each LocationRecord element at depth 1 with the shared cache.
                unmanagedItems.add(N0_2.r((LocationRecord) managedItems.get(i), 1, cache));
            }
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // TokenRecord has three scalars and no links, so after the cache step it only copies
        // values.
        if (clazz.equals(TokenRecord.class)) {
            TokenRecord realmSource = (TokenRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = Z0_2.f;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            TokenRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new TokenRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((TokenRecord) cachedCopy);
                }
                unmanagedObject = (TokenRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setToken(realmSource.getToken());
            unmanagedObject.setExpiresAt(realmSource.getExpiresAt());
            unmanagedObject.setScope(realmSource.getScope());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        if (clazz.equals(LabelRecord.class)) {
            return (RealmModel) clazz.cast(X0_2.n((LabelRecord) realmObject, 0, cache));
        }
        // FlagRecord has six scalar values to copy and no links.
        if (clazz.equals(FlagRecord.class)) {
            FlagRecord realmSource = (FlagRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = V0.i;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            FlagRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new FlagRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((FlagRecord) cachedCopy);
                }
                unmanagedObject = (FlagRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setPriority(realmSource.getPriority());
            unmanagedObject.setName(realmSource.getName());
            unmanagedObject.setLevel(realmSource.getLevel());
            unmanagedObject.setCode(realmSource.getCode());
            unmanagedObject.setEnabled(realmSource.isEnabled());
            unmanagedObject.setActive(realmSource.isActive());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        if (clazz.equals(BlobRecord.class)) {
            return (RealmModel) clazz.cast(T0_2.w((BlobRecord) realmObject, 0, cache));
        }
        if (clazz.equals(CounterRecord.class)) {
            return (RealmModel) clazz.cast(R0_2.q((CounterRecord) realmObject, 0, cache));
        }
        if (clazz.equals(LinkRecord.class)) {
            return (RealmModel) clazz.cast(P0_2.n((LinkRecord) realmObject, 0, cache));
        }
        if (clazz.equals(LocationRecord.class)) {
            return (RealmModel) clazz.cast(N0_2.r((LocationRecord) realmObject, 0, cache));
        }
        // DeviceRecord copies 20 scalar fields, then seven lists and one link. Object lists and
        // the link go through helpers at depth 1, and primitive lists are copied with addAll.
        if (clazz.equals(DeviceRecord.class)) {
            DeviceRecord realmSource = (DeviceRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = L0_2.L;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            DeviceRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new DeviceRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((DeviceRecord) cachedCopy);
                }
                unmanagedObject = (DeviceRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            // The first value copied is getModel, the field insert uses as the primary key.
            unmanagedObject.setModel(realmSource.getModel());
            unmanagedObject.setSerial(realmSource.getSerial());
            unmanagedObject.setVendor(realmSource.getVendor());
            unmanagedObject.setFirmware(realmSource.getFirmware());
            unmanagedObject.setOnline(realmSource.isOnline());
            unmanagedObject.setLocked(realmSource.isLocked());
            unmanagedObject.setCharging(realmSource.isCharging());
            unmanagedObject.setRooted(realmSource.isRooted());
            unmanagedObject.setBatteryLevel(realmSource.getBatteryLevel());
            unmanagedObject.setMuted(realmSource.isMuted());
            unmanagedObject.setLatitude(realmSource.getLatitude());
            unmanagedObject.setLongitude(realmSource.getLongitude());
            unmanagedObject.setPaired(realmSource.isPaired());
            unmanagedObject.setActive(realmSource.isActive());
            unmanagedObject.setRegistered(realmSource.isRegistered());
            unmanagedObject.setVolume(realmSource.getVolume());
            unmanagedObject.setBrightness(realmSource.getBrightness());
            unmanagedObject.setInstalledAt(realmSource.getInstalledAt());
            unmanagedObject.setLastSeenAt(realmSource.getLastSeenAt());
            unmanagedObject.setLabel(realmSource.getLabel());
            // Sensors are LabelRecord objects, each copied at depth 1 through X0_2.n. Each list
            // below gets its own size variable and a new RealmList attached before its loop.
            RealmList managedSensors = realmSource.getSensors();
            RealmList unmanagedSensors = new RealmList();
            unmanagedObject.setSensors(unmanagedSensors);
            int sensorsSize = managedSensors.size();
            for (int i = 0; i < sensorsSize; i++) {
                unmanagedSensors.add(X0_2.n((LabelRecord) managedSensors.get(i), 1, cache));
            }
            // Events, schedules and alarms are primitive lists, copied with addAll into new
            // RealmLists.
            unmanagedObject.setEvents(new RealmList());
            unmanagedObject.getEvents().addAll(realmSource.getEvents());
            unmanagedObject.setSchedules(new RealmList());
            unmanagedObject.getSchedules().addAll(realmSource.getSchedules());
            unmanagedObject.setAlarms(new RealmList());
            unmanagedObject.getAlarms().addAll(realmSource.getAlarms());
            // Groups, logs and alerts hold CounterRecord, KeyValueRecord and SessionRecord
            // objects. Each element is copied at depth 1 through R0_2.q, F0_2.u or B0_2.S
            // respectively, with the shared cache.
            RealmList managedGroups = realmSource.getGroups();
            RealmList unmanagedGroups = new RealmList();
            unmanagedObject.setGroups(unmanagedGroups);
            int groupsSize = managedGroups.size();
            for (int i = 0; i < groupsSize; i++) {
                unmanagedGroups.add(R0_2.q((CounterRecord) managedGroups.get(i), 1, cache));
            }
            RealmList managedLogs = realmSource.getLogs();
            RealmList unmanagedLogs = new RealmList();
            unmanagedObject.setLogs(unmanagedLogs);
            int logsSize = managedLogs.size();
            for (int i = 0; i < logsSize; i++) {
                unmanagedLogs.add(F0_2.u((KeyValueRecord) managedLogs.get(i), 1, cache));
            }
            RealmList managedAlerts = realmSource.getAlerts();
            RealmList unmanagedAlerts = new RealmList();
            unmanagedObject.setAlerts(unmanagedAlerts);
            int alertsSize = managedAlerts.size();
            for (int i = 0; i < alertsSize; i++) {
                unmanagedAlerts.add(B0_2.S((SessionRecord) managedAlerts.get(i), 1, cache));
            }
            // The TimingRecord owner is copied last, at depth 1, by f1_2.v.
            unmanagedObject.setOwner(f1_2.v(realmSource.getOwner(), 1, cache));
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // ItemRecord copies its scalars and the attachments list, then rebuilds its LinkRecord
        // list at depth 1.
        if (clazz.equals(ItemRecord.class)) {
            ItemRecord realmSource = (ItemRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = J0_2.m;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            ItemRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new ItemRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((ItemRecord) cachedCopy);
                }
                unmanagedObject = (ItemRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setTitle(realmSource.getTitle());
            unmanagedObject.setSubtitle(realmSource.getSubtitle());
            unmanagedObject.setSortOrder(realmSource.getSortOrder());
            unmanagedObject.setAttachments(new RealmList());
            unmanagedObject.getAttachments().addAll(realmSource.getAttachments());
            unmanagedObject.setCreatedAt(realmSource.getCreatedAt());
            unmanagedObject.setUpdatedAt(realmSource.getUpdatedAt());
            unmanagedObject.setSource(realmSource.getSource());
            RealmList managedLinks = realmSource.getLinks();
            RealmList unmanagedLinks = new RealmList();
            unmanagedObject.setLinks(unmanagedLinks);
            int size = managedLinks.size();
            for (int i = 0; i < size; i++) {
                // P0_2.n is the same helper AccountRecord uses for its LinkRecord list.
                unmanagedLinks.add(P0_2.n((LinkRecord) managedLinks.get(i), 1, cache));
            }
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // MetricRecord has six scalars and no links, so its copy is filled field by field.
        if (clazz.equals(MetricRecord.class)) {
            MetricRecord realmSource = (MetricRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = H0_2.i;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            MetricRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new MetricRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((MetricRecord) cachedCopy);
                }
                unmanagedObject = (MetricRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setTitle(realmSource.getTitle());
            unmanagedObject.setMinValue(realmSource.getMinValue());
            unmanagedObject.setMaxValue(realmSource.getMaxValue());
            unmanagedObject.setStep(realmSource.getStep());
            unmanagedObject.setPrecision(realmSource.getPrecision());
            unmanagedObject.setUnit(realmSource.getUnit());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        if (clazz.equals(KeyValueRecord.class)) {
            return (RealmModel) clazz.cast(F0_2.u((KeyValueRecord) realmObject, 0, cache));
        }
        // PreferenceRecord copies 15 scalars, then its CounterRecord favorites at depth 1, then
        // compact, the blocked integer list and three more scalars.
        if (clazz.equals(PreferenceRecord.class)) {
            PreferenceRecord realmSource = (PreferenceRecord) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = D0.z;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmSource);
            PreferenceRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new PreferenceRecord();
                cache.put(realmSource, new RealmObjectProxy.CacheData(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                if (minDepth <= 0) {
                    return (RealmModel) clazz.cast((PreferenceRecord) cachedCopy);
                }
                unmanagedObject = (PreferenceRecord) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().realm;
            unmanagedObject.setVibrate(realmSource.isVibrate());
            unmanagedObject.setRetryLimit(realmSource.getRetryLimit());
            unmanagedObject.setBatchSize(realmSource.getBatchSize());
            unmanagedObject.setTimeout(realmSource.getTimeout());
            unmanagedObject.setMaxAge(realmSource.getMaxAge());
            unmanagedObject.setCacheSize(realmSource.getCacheSize());
            unmanagedObject.setNotifications(realmSource.isNotifications());
            unmanagedObject.setSound(realmSource.isSound());
            unmanagedObject.setBadge(realmSource.isBadge());
            unmanagedObject.setAnalytics(realmSource.isAnalytics());
            unmanagedObject.setCrashReports(realmSource.isCrashReports());
            unmanagedObject.setDarkMode(realmSource.isDarkMode());
            unmanagedObject.setAutoSync(realmSource.isAutoSync());
            unmanagedObject.setFontSize(realmSource.getFontSize());
            unmanagedObject.setLineSpacing(realmSource.getLineSpacing());
            RealmList managedFavorites = realmSource.getFavorites();
            RealmList unmanagedFavorites = new RealmList();
            unmanagedObject.setFavorites(unmanagedFavorites);
            int size = managedFavorites.size();
            for (int i = 0; i < size; i++) {
                // Each favorite is copied by R0_2.q at depth 1, the same helper DeviceRecord uses
                // for its groups.
                unmanagedFavorites.add(R0_2.q((CounterRecord) managedFavorites.get(i), 1, cache));
            }
            unmanagedObject.setCompact(realmSource.isCompact());
            unmanagedObject.setBlocked(new RealmList());
            unmanagedObject.getBlocked().addAll(realmSource.getBlocked());
            unmanagedObject.setTheme(realmSource.getTheme());
            unmanagedObject.setAnimations(realmSource.isAnimations());
            unmanagedObject.setLocale(realmSource.getLocale());
            return (RealmModel) clazz.cast(unmanagedObject);
        }
        // SessionRecord is the last class; any other class still unmatched here throws
        // getMissingProxyClassException.
        if (!clazz.equals(SessionRecord.class)) {
            throw getMissingProxyClassException(clazz);
        }
        return (RealmModel) clazz.cast(B0_2.S((SessionRecord) realmObject, 0, cache));
    }

    /**
     * Maps a stored table name back to its model class, the inverse of getSimpleClassNameImpl. For
     * example, "MeasurementDbm" returns BlobRecord.class. Matching uses String.equals, so names
     * are case-sensitive.
     */
    @Override
    public final Class getClazzImpl(String className) {
        // A null or empty name is rejected up front with NullPointerException, before any
        // comparison is made.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (className.equals("SnapshotDbm")) {
            return EventItemSingle.class;
        }
        if (className.equals("SessionDbm")) {
            return AccountRecord.class;
        }
        if (className.equals("ReminderSettingsDbm")) {
            return TimingRecord.class;
        }
        if (className.equals("RecordDescriptionDbm")) {
            return ProfileRecord.class;
        }
        if (className.equals("RecentLocationsDbm")) {
            return ListHolderRecord.class;
        }
        if (className.equals("NotificationDbm")) {
            return TokenRecord.class;
        }
        if (className.equals("ModelDbm")) {
            return LabelRecord.class;
        }
        if (className.equals("MeasurementDisplayInfoDbm")) {
            return FlagRecord.class;
        }
        if (className.equals("MeasurementDbm")) {
            return BlobRecord.class;
        }
        if (className.equals("MeasUnitsDbm")) {
            return CounterRecord.class;
        }
        if (className.equals("MeasRecordDbm")) {
            return LinkRecord.class;
        }
        if (className.equals("LocationDbm")) {
            return LocationRecord.class;
        }
        if (className.equals("DeviceInfoDbm")) {
            return DeviceRecord.class;
        }
        if (className.equals("DataLogDbm")) {
            return ItemRecord.class;
        }
        if (className.equals("CustomDashboardWidgetDbm")) {
            return MetricRecord.class;
        }
        if (className.equals("CalibrationDbm")) {
            return KeyValueRecord.class;
        }
        if (className.equals("AppSettingsDbm")) {
            return PreferenceRecord.class;
        }
        // AlertSetupDbm is the last name tested. Any other string reaching here is not a table of
        // this schema and throws a RealmException whose message is built from that name.
        if (!className.equals("AlertSetupDbm")) {
            throw new RealmException(Strings.concat("'", className, "' is not part of the schema for this Realm."));
        }
        return SessionRecord.class;
    }

    /**
     * Pairs each model class with the static schema info its own branches elsewhere read into
     * expectedSchemaInfo, giving one entry per element of modelClasses. A new map is built on
     * every call.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        // HashMap(18) starts with 32 buckets and a resize threshold of 24, so the 18 puts below
        // never rehash.
        HashMap infoMap = new HashMap<>(18);
        infoMap.put(EventItemSingle.class, j1_2.n);
        infoMap.put(AccountRecord.class, h1_2.p);
        infoMap.put(TimingRecord.class, f1_2.i);
        infoMap.put(ProfileRecord.class, d1_2.f);
        infoMap.put(ListHolderRecord.class, b1_2.e);
        infoMap.put(TokenRecord.class, Z0_2.f);
        infoMap.put(LabelRecord.class, X0_2.e);
        infoMap.put(FlagRecord.class, V0.i);
        infoMap.put(BlobRecord.class, T0_2.k);
        infoMap.put(CounterRecord.class, R0_2.f);
        infoMap.put(LinkRecord.class, P0_2.f);
        infoMap.put(LocationRecord.class, N0_2.g);
        infoMap.put(DeviceRecord.class, L0_2.L);
        infoMap.put(ItemRecord.class, J0_2.m);
        infoMap.put(MetricRecord.class, H0_2.i);
        infoMap.put(KeyValueRecord.class, F0_2.h);
        infoMap.put(PreferenceRecord.class, D0.z);
        infoMap.put(SessionRecord.class, B0_2.u);
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy.
     */
    @Override
    public final Set getModelClasses() {
        return modelClasses;
    }

    /**
     * Gives the stored table name for a model class; these names differ from the Java class names,
     * for example AccountRecord maps to SessionDbm. Only exact class matches count, so an unknown
     * class throws.
     */
    @Override
    public final String getSimpleClassNameImpl(Class clazz) {
        if (clazz.equals(EventItemSingle.class)) {
            return "SnapshotDbm";
        } else if (clazz.equals(AccountRecord.class)) {
            return "SessionDbm";
        } else if (clazz.equals(TimingRecord.class)) {
            return "ReminderSettingsDbm";
        } else if (clazz.equals(ProfileRecord.class)) {
            return "RecordDescriptionDbm";
        } else if (clazz.equals(ListHolderRecord.class)) {
            return "RecentLocationsDbm";
        } else if (clazz.equals(TokenRecord.class)) {
            return "NotificationDbm";
        } else if (clazz.equals(LabelRecord.class)) {
            return "ModelDbm";
        } else if (clazz.equals(FlagRecord.class)) {
            return "MeasurementDisplayInfoDbm";
        } else if (clazz.equals(BlobRecord.class)) {
            return "MeasurementDbm";
        } else if (clazz.equals(CounterRecord.class)) {
            return "MeasUnitsDbm";
        } else if (clazz.equals(LinkRecord.class)) {
            return "MeasRecordDbm";
        } else if (clazz.equals(LocationRecord.class)) {
            return "LocationDbm";
        } else if (clazz.equals(DeviceRecord.class)) {
            return "DeviceInfoDbm";
        } else if (clazz.equals(ItemRecord.class)) {
            return "DataLogDbm";
        } else if (clazz.equals(MetricRecord.class)) {
            return "CustomDashboardWidgetDbm";
        } else if (clazz.equals(KeyValueRecord.class)) {
            return "CalibrationDbm";
        } else if (clazz.equals(PreferenceRecord.class)) {
            return "AppSettingsDbm";
        } else if (clazz.equals(SessionRecord.class)) {
            return "AlertSetupDbm";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * isAssignableFrom also matches subclasses, so a proxy class extending one of these three also
     * answers true. Unlike the other lookups, an unknown class returns false here instead of
     * throwing.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class clazz) {
        return DeviceRecord.class.isAssignableFrom(clazz)
                || KeyValueRecord.class.isAssignableFrom(clazz)
                || SessionRecord.class.isAssignableFrom(clazz);
    }

    /**
     * Writes an unmanaged object straight into native tables and returns its row key rather than a
     * managed object. The cache maps each written source object to its Long row key. Embedded
     * classes cannot be inserted on their own and throw. Embedded children are created inside the
     * parent's row and throw if already cached, while links to CounterRecord, KeyValueRecord and
     * SessionRecord reuse a cached key or insert the target first.
     */
    @Override
    public final long insert(Realm realm, RealmModel object, HashMap cache) {
        // The parameter is any model object; each branch casts it to the class its test matched.
        boolean isProxy = object instanceof RealmObjectProxy;
        Class clazz = object.getClass();
        if (isProxy) {
            clazz = clazz.getSuperclass();
        }
        // The configuration and schema are read once here and shared by every branch; isSnapshot
        // only gives the first test a name.
        boolean isSnapshot = clazz.equals(EventItemSingle.class);
        RealmConfiguration configuration = realm.configuration;
        ModelSchema realmSchema = realm.schema;

        if (isSnapshot) {
            EventItemSingle eventItemSingle = (EventItemSingle) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = j1_2.n;
            if (eventItemSingle instanceof RealmObjectProxy && !RealmObject.isFrozen(eventItemSingle)) {
                RealmObjectProxy proxy = (RealmObjectProxy) eventItemSingle;
                // A live proxy of this Realm's file is already stored, so its existing row key is
                // returned and nothing is written. Frozen proxies and proxies of other files fall
                // through and are inserted as new rows.
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(EventItemSingle.class);
            // The raw table pointer is what the static Table.nativeSet calls take. It is read once
            // and reused for every field of this row.
            long nativePtr = table.nativeTableRefPtr;
            i1_2 columnInfo = (i1_2) realmSchema.getColumnInfo(EventItemSingle.class);
            long createRow = OsObject.createRow(table);
            // The new key is cached as soon as the row exists, before any child is written, so the
            // source maps to this row for the rest of the call tree.
            cache.put(eventItemSingle, createRow);
            String deviceId = eventItemSingle.getDeviceId();
            // Null strings are skipped rather than written, so their columns keep the value the
            // new row was created with.
            if (deviceId != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, deviceId, false);
            }
            String serialNumber = eventItemSingle.getSerialNumber();
            if (serialNumber != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, createRow, serialNumber, false);
            }
            // snapTime is a primitive and is always written, with no null test.
            Table.nativeSetLong(nativePtr, columnInfo.g, createRow, eventItemSingle.getSnapTime(), false);
            String timezone = eventItemSingle.getTimezone();
            if (timezone != null) {
                Table.nativeSetString(nativePtr, columnInfo.h, createRow, timezone, false);
            }
            ProfileRecord desc = eventItemSingle.getDesc();
            if (desc != null) {
                // The cache holds row keys, so a non-null entry means this ProfileRecord was
                // already written under another parent. The exception message shows that earlier
                // key.
                Long cacheItemIndex = (Long) cache.get(desc);
                if (cacheItemIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                            + cacheItemIndex.toString());
                }
                // d1_2.q writes the ProfileRecord as an embedded object. It receives the parent
                // table, column i, the new row key and the shared cache.
                d1_2.q(realm, table, columnInfo.i, createRow, desc, cache);
            }
            RealmList measList = eventItemSingle.getMeasList();
            if (measList != null) {
                new OsList(table.getUncheckedRow(createRow), columnInfo.j);
                // Every BlobRecord element is checked against the cache before it is written, so
                // an element repeated within this list throws on its second appearance.
                for (BlobRecord measurement : (Iterable<BlobRecord>) measList) {
                    Long cacheItemIndex = (Long) cache.get(measurement);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                                + cacheItemIndex.toString());
                    }
                    // T0_2.x writes each BlobRecord into column j (measList) of this row.
                    T0_2.x(realm, table, columnInfo.j, createRow, measurement, cache);
                }
            }
            RealmList selectedFnCodes = eventItemSingle.getSelectedFnCodes();
            if (selectedFnCodes != null) {
                // Null elements are kept as null entries so the native list keeps the same length
                // and positions as the source. For example, [3, null, 7] becomes three entries
                // with a null in the middle.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.k);
                for (Integer value : (Iterable<Integer>) selectedFnCodes) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            RealmList photos = eventItemSingle.getPhotos();
            if (photos != null) {
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.l);
                for (String value : (Iterable<String>) photos) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addString(value);
                }
            }
            return createRow;
        }
        // AccountRecord is written field by field like EventItemSingle. Its ProfileRecord goes
        // into column l and its LinkRecord list into column m.
        if (clazz.equals(AccountRecord.class)) {
            AccountRecord accountRecord = (AccountRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = h1_2.p;
            if (accountRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(accountRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) accountRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(AccountRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            g1_2 columnInfo = (g1_2) realmSchema.getColumnInfo(AccountRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(accountRecord, createRow);
            String username = accountRecord.getUsername();
            if (username != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, username, false);
            }
            String displayName = accountRecord.getDisplayName();
            if (displayName != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, createRow, displayName, false);
            }
            // createdAt, revision and balance are primitives and always written; only strings and
            // lists are tested for null.
            Table.nativeSetLong(nativePtr, columnInfo.g, createRow, accountRecord.getCreatedAt(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, createRow, accountRecord.getRevision(), false);
            Table.nativeSetDouble(nativePtr, columnInfo.i, createRow, accountRecord.getBalance(), false);
            String email = accountRecord.getEmail();
            if (email != null) {
                Table.nativeSetString(nativePtr, columnInfo.j, createRow, email, false);
            }
            RealmList roles = accountRecord.getRoles();
            if (roles != null) {
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.k);
                for (String value : (Iterable<String>) roles) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addString(value);
                }
            }
            ProfileRecord profile = accountRecord.getProfile();
            if (profile != null) {
                Long cacheItemIndex = (Long) cache.get(profile);
                if (cacheItemIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                            + cacheItemIndex.toString());
                }
                // d1_2.q is the same call the EventItemSingle branch uses, here targeting column
                // l.
                d1_2.q(realm, table, columnInfo.l, createRow, profile, cache);
            }
            RealmList sessions = accountRecord.getSessions();
            if (sessions != null) {
                new OsList(table.getUncheckedRow(createRow), columnInfo.m);
                for (LinkRecord record : (Iterable<LinkRecord>) sessions) {
                    Long cacheItemIndex = (Long) cache.get(record);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                                + cacheItemIndex.toString());
                    }
                    // P0_2.o writes each LinkRecord as an embedded element of column m.
                    P0_2.o(realm, table, columnInfo.m, createRow, record, cache);
                }
            }
            RealmList permissions = accountRecord.getPermissions();
            if (permissions != null) {
                // Permissions, like roles above, keep null elements as null entries in the native
                // list.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.n);
                for (Integer value : (Iterable<Integer>) permissions) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            return createRow;
        }
        // TimingRecord is embedded, so it can only be written as part of a DeviceRecord, through
        // the owner block further down; inserting it alone throws.
        if (clazz.equals(TimingRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        // ProfileRecord rows are written only through d1_2.q from a parent's desc column.
        if (clazz.equals(ProfileRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        // ListHolderRecord writes only its embedded LocationRecord list into a new row.
        if (clazz.equals(ListHolderRecord.class)) {
            ListHolderRecord listHolderRecord = (ListHolderRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = b1_2.e;
            if (listHolderRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(listHolderRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) listHolderRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(ListHolderRecord.class);
            a1_2 columnInfo = (a1_2) realmSchema.getColumnInfo(ListHolderRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(listHolderRecord, createRow);
            RealmList items = listHolderRecord.getItems();
            if (items != null) {
                new OsList(table.getUncheckedRow(createRow), columnInfo.e);
                for (LocationRecord location : (Iterable<LocationRecord>) items) {
                    Long cacheItemIndex = (Long) cache.get(location);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                                + cacheItemIndex.toString());
                    }
                    // N0_2.s writes each LocationRecord into column e (locations) of the new row.
                    N0_2.s(realm, table, columnInfo.e, createRow, location, cache);
                }
            }
            return createRow;
        }
        if (clazz.equals(TokenRecord.class)) {
            TokenRecord tokenRecord = (TokenRecord) object;
            OsObjectSchemaInfo expectedSchemaInfo = Z0_2.f;
            // The proxy test reuses isProxy from the top of the method instead of an instanceof.
            if (isProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(TokenRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            Y0_2 columnInfo = (Y0_2) realmSchema.getColumnInfo(TokenRecord.class);
            long createRow = OsObject.createRow(table);
            // The cache key is object itself, the same reference as tokenRecord.
            cache.put(object, createRow);
            String token = tokenRecord.getToken();
            if (token != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, token, false);
            }
            // expiresAt is a primitive and is always written; the two strings are skipped when
            // null.
            Table.nativeSetLong(nativePtr, columnInfo.f, createRow, tokenRecord.getExpiresAt(), false);
            String scope = tokenRecord.getScope();
            if (scope != null) {
                Table.nativeSetString(nativePtr, columnInfo.g, createRow, scope, false);
            }
            return createRow;
        }
        // LabelRecord rows are written only as sensors inside a DeviceRecord, by the loop further
        // down.
        if (clazz.equals(LabelRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        // FlagRecord writes one string and five primitive values and has no links.
        if (clazz.equals(FlagRecord.class)) {
            FlagRecord flagRecord = (FlagRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = V0.i;
            if (flagRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(flagRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) flagRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(FlagRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            U0_2 columnInfo = (U0_2) realmSchema.getColumnInfo(FlagRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(flagRecord, createRow);
            String deviceAddress = flagRecord.getName();
            if (deviceAddress != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, deviceAddress, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.f, createRow, flagRecord.getCode(), false);
            Table.nativeSetLong(nativePtr, columnInfo.g, createRow, flagRecord.getLevel(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, createRow, flagRecord.getPriority(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.i, createRow, flagRecord.isEnabled(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.j, createRow, flagRecord.isActive(), false);
            return createRow;
        }
        // BlobRecord rows are written only through T0_2.x, from the EventItemSingle measList loop.
        if (clazz.equals(BlobRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        // R0_2.r is also the call the DeviceRecord and PreferenceRecord lists use to insert
        // CounterRecord targets that are not yet cached.
        if (clazz.equals(CounterRecord.class)) {
            return R0_2.r(realm, (CounterRecord) (Object) object, cache);
        }
        // LinkRecord rows are written only through P0_2.o, from AccountRecord and ItemRecord.
        if (clazz.equals(LinkRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        // LocationRecord rows are written only through N0_2.s, from ListHolderRecord.
        if (clazz.equals(LocationRecord.class)) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        if (clazz.equals(DeviceRecord.class)) {
            DeviceRecord deviceRecord = (DeviceRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = L0_2.L;
            if (deviceRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(deviceRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) deviceRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(DeviceRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            K0_2 columnInfo = (K0_2) realmSchema.getColumnInfo(DeviceRecord.class);
            // DeviceRecord is keyed by column e, filled from getModel. The key value is handed
            // to createRowWithPrimaryKey when the row is created, and the writes further down
            // never touch column e again.
            long pkColumnKey = columnInfo.e;
            // When the key is null, the search below is skipped by substituting -1, the same value
            // a search returns for no match. A null key is therefore never reported as a duplicate
            // here.
            String primaryKeyValue = deviceRecord.getModel();
            // A row with this primary key already exists
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(nativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long createRow = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            // The row is cached right after creation, before the lists that may insert other rows.
            cache.put(deviceRecord, createRow);
            String serial = deviceRecord.getSerial();
            if (serial != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, createRow, serial, false);
            }
            String vendor = deviceRecord.getVendor();
            if (vendor != null) {
                Table.nativeSetString(nativePtr, columnInfo.g, createRow, vendor, false);
            }
            String firmware = deviceRecord.getFirmware();
            if (firmware != null) {
                Table.nativeSetString(nativePtr, columnInfo.h, createRow, firmware, false);
            }
            // Booleans, doubles and longs are written unconditionally; only the strings are
            // skipped when null.
            Table.nativeSetBoolean(nativePtr, columnInfo.i, createRow, deviceRecord.isOnline(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.j, createRow, deviceRecord.isLocked(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.k, createRow, deviceRecord.isCharging(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.l, createRow, deviceRecord.isRooted(), false);
            Table.nativeSetDouble(nativePtr, columnInfo.m, createRow, deviceRecord.getBatteryLevel(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.n, createRow, deviceRecord.isMuted(), false);
            Table.nativeSetDouble(nativePtr, columnInfo.o, createRow, deviceRecord.getLatitude(), false);
            Table.nativeSetDouble(nativePtr, columnInfo.p, createRow, deviceRecord.getLongitude(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.q, createRow, deviceRecord.isPaired(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.r, createRow, deviceRecord.isActive(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.s, createRow, deviceRecord.isRegistered(), false);
            Table.nativeSetLong(nativePtr, columnInfo.t, createRow, deviceRecord.getVolume(), false);
            Table.nativeSetLong(nativePtr, columnInfo.u, createRow, deviceRecord.getBrightness(), false);
            Table.nativeSetLong(nativePtr, columnInfo.v, createRow, deviceRecord.getInstalledAt(), false);
            Table.nativeSetLong(nativePtr, columnInfo.w, createRow, deviceRecord.getLastSeenAt(), false);
            String label = deviceRecord.getLabel();
            if (label != null) {
                Table.nativeSetString(nativePtr, columnInfo.x, createRow, label, false);
            }
            RealmList sensors = deviceRecord.getSensors();
            if (sensors != null) {
                // LabelRecord elements are written inline here rather than through a helper. Each
                // one gets an embedded object in column y, its key is cached, and its text and
                // color are set on the LabelRecord table.
                new OsList(table.getUncheckedRow(createRow), columnInfo.y);
                for (LabelRecord sensor : (Iterable<LabelRecord>) sensors) {
                    Long cacheItemIndex = (Long) cache.get(sensor);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                                + cacheItemIndex.toString());
                    }
                    long modelListCol = columnInfo.y;
                    OsObjectSchemaInfo labelSchemaInfo = X0_2.e;
                    // The child lives in the LabelRecord table, so that table's own pointer and
                    // column info are used rather than the parent's.
                    long labelNativePtr = realmSchema.getTable(LabelRecord.class).nativeTableRefPtr;
                    W0_2 labelColumnInfo = (W0_2) realmSchema.getColumnInfo(LabelRecord.class);
                    // The embedded object is created in column y of the parent row, and its key is
                    // cached against the source so the check above catches a second appearance.
                    long embeddedKey = OsObject.createEmbeddedObject(table, createRow, modelListCol);
                    cache.put(sensor, embeddedKey);
                    String text = sensor.getText();
                    if (text != null) {
                        Table.nativeSetString(labelNativePtr, labelColumnInfo.e, embeddedKey, text, false);
                    }
                    // color is a primitive and always written; text is skipped when null.
                    Table.nativeSetLong(labelNativePtr, labelColumnInfo.f, embeddedKey, sensor.getColor(), false);
                }
            }
            RealmList events = deviceRecord.getEvents();
            if (events != null) {
                // The events strings are stored with nulls kept in place, preserving positions.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.z);
                for (String value : (Iterable<String>) events) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addString(value);
                }
            }
            RealmList schedules = deviceRecord.getSchedules();
            if (schedules != null) {
                // Schedules and, below, alarms are integer lists with nulls kept as null entries.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.A);
                for (Integer value : (Iterable<Integer>) schedules) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            RealmList alarms = deviceRecord.getAlarms();
            if (alarms != null) {
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.B);
                for (Integer value : (Iterable<Integer>) alarms) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            RealmList groups = deviceRecord.getGroups();
            if (groups != null) {
                // CounterRecord is a standalone class, so a target already written in this call is
                // linked by its cached key; otherwise R0_2.r inserts it and the returned key is
                // linked. Two groups naming the same CounterRecord therefore point at one row.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.C);
                for (CounterRecord group : (Iterable<CounterRecord>) groups) {
                    Long cacheItemIndex = (Long) cache.get(group);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = R0_2.r(realm, group, cache);
                    }
                    list.addRow(cacheItemIndex);
                }
            }
            RealmList logs = deviceRecord.getLogs();
            if (logs != null) {
                // A log already cached in this call tree is linked by its key; otherwise F0_2.v,
                // the same call the KeyValueRecord branch uses, inserts it first.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.D);
                for (KeyValueRecord log : (Iterable<KeyValueRecord>) logs) {
                    Long cacheItemIndex = (Long) cache.get(log);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = F0_2.v(realm, log, cache);
                    }
                    list.addRow(cacheItemIndex);
                }
            }
            RealmList alerts = deviceRecord.getAlerts();
            if (alerts != null) {
                // Alerts follow the same reuse-or-insert rule, using B0_2.T for SessionRecord
                // targets.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.E);
                for (SessionRecord alert : (Iterable<SessionRecord>) alerts) {
                    Long cacheItemIndex = (Long) cache.get(alert);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = B0_2.T(realm, alert, cache);
                    }
                    list.addRow(cacheItemIndex);
                }
            }
            TimingRecord owner = deviceRecord.getOwner();
            if (owner != null) {
                // The owner is embedded, so finding it in the cache means it already has a parent,
                // and that throws.
                Long cacheItemIndex = (Long) cache.get(owner);
                if (cacheItemIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                            + cacheItemIndex.toString());
                }
                long calReminderSettingsCol = columnInfo.F;
                OsObjectSchemaInfo timingSchemaInfo = f1_2.i;
                // The TimingRecord child is written through its own table pointer and column info,
                // not the DeviceRecord ones.
                long timingNativePtr = realmSchema.getTable(TimingRecord.class).nativeTableRefPtr;
                e1_2 timingColumnInfo = (e1_2) realmSchema.getColumnInfo(TimingRecord.class);
                // The embedded object is created in column F (calReminderSettings), and its key is
                // cached before any field is written.
                long embeddedKey = OsObject.createEmbeddedObject(table, createRow, calReminderSettingsCol);
                cache.put(owner, embeddedKey);
                // The five primitive fields are always written; only the label string is skipped
                // when null.
                Table.nativeSetLong(timingNativePtr, timingColumnInfo.e, embeddedKey, owner.getEndHour(), false);
                Table.nativeSetLong(timingNativePtr, timingColumnInfo.f, embeddedKey, owner.getStartHour(), false);
                Table.nativeSetLong(timingNativePtr, timingColumnInfo.g, embeddedKey, owner.getCreatedAt(), false);
                Table.nativeSetLong(timingNativePtr, timingColumnInfo.h, embeddedKey, owner.getUpdatedAt(), false);
                Table.nativeSetBoolean(timingNativePtr, timingColumnInfo.i, embeddedKey, owner.isRepeating(), false);
                String ownerLabel = owner.getLabel();
                if (ownerLabel != null) {
                    Table.nativeSetString(timingNativePtr, timingColumnInfo.j, embeddedKey, ownerLabel, false);
                }
            }
            return createRow;
        }
        // ItemRecord writes its scalars and attachments, then its embedded LinkRecord list in
        // column l.
        if (clazz.equals(ItemRecord.class)) {
            ItemRecord itemRecord = (ItemRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = J0_2.m;
            if (itemRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(itemRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) itemRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(ItemRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            I0_2 columnInfo = (I0_2) realmSchema.getColumnInfo(ItemRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(itemRecord, createRow);
            String title = itemRecord.getTitle();
            if (title != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, title, false);
            }
            String subtitle = itemRecord.getSubtitle();
            if (subtitle != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, createRow, subtitle, false);
            }
            // getSortOrder is read as a Number, so a null skips the write and any value is widened
            // with longValue; for example, an Integer 5 is stored as 5L.
            Number sortOrder = itemRecord.getSortOrder();
            if (sortOrder != null) {
                Table.nativeSetLong(nativePtr, columnInfo.g, createRow, sortOrder.longValue(), false);
            }
            RealmList attachments = itemRecord.getAttachments();
            if (attachments != null) {
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.h);
                for (Integer value : (Iterable<Integer>) attachments) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            // createdAt and updatedAt are primitives and always written.
            Table.nativeSetLong(nativePtr, columnInfo.i, createRow, itemRecord.getCreatedAt(), false);
            Table.nativeSetLong(nativePtr, columnInfo.j, createRow, itemRecord.getUpdatedAt(), false);
            String source = itemRecord.getSource();
            if (source != null) {
                Table.nativeSetString(nativePtr, columnInfo.k, createRow, source, false);
            }
            RealmList links = itemRecord.getLinks();
            if (links != null) {
                new OsList(table.getUncheckedRow(createRow), columnInfo.l);
                for (LinkRecord record : (Iterable<LinkRecord>) links) {
                    Long cacheItemIndex = (Long) cache.get(record);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: "
                                + cacheItemIndex.toString());
                    }
                    // P0_2.o writes each LinkRecord into column l, as the AccountRecord branch
                    // does for column m.
                    P0_2.o(realm, table, columnInfo.l, createRow, record, cache);
                }
            }
            return createRow;
        }
        // MetricRecord writes two strings and four longs and has no links.
        if (clazz.equals(MetricRecord.class)) {
            MetricRecord metricRecord = (MetricRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = H0_2.i;
            if (metricRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(metricRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) metricRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(MetricRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            G0_2 columnInfo = (G0_2) realmSchema.getColumnInfo(MetricRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(metricRecord, createRow);
            String title = metricRecord.getTitle();
            if (title != null) {
                Table.nativeSetString(nativePtr, columnInfo.e, createRow, title, false);
            }
            Table.nativeSetLong(nativePtr, columnInfo.f, createRow, metricRecord.getMinValue(), false);
            Table.nativeSetLong(nativePtr, columnInfo.g, createRow, metricRecord.getMaxValue(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, createRow, metricRecord.getStep(), false);
            Table.nativeSetLong(nativePtr, columnInfo.i, createRow, metricRecord.getPrecision(), false);
            String unit = metricRecord.getUnit();
            if (unit != null) {
                Table.nativeSetString(nativePtr, columnInfo.j, createRow, unit, false);
            }
            return createRow;
        }
        // KeyValueRecord is inserted entirely by F0_2.v, which DeviceRecord's logs list also
        // calls.
        if (clazz.equals(KeyValueRecord.class)) {
            return F0_2.v(realm, (KeyValueRecord) (Object) object, cache);
        }
        // PreferenceRecord writes 15 primitives, a CounterRecord key list, the compact flag, an
        // integer list, two more primitives and a string.
        if (clazz.equals(PreferenceRecord.class)) {
            PreferenceRecord preferenceRecord = (PreferenceRecord) (Object) object;
            OsObjectSchemaInfo expectedSchemaInfo = D0.z;
            if (preferenceRecord instanceof RealmObjectProxy && !RealmObject.isFrozen(preferenceRecord)) {
                RealmObjectProxy proxy = (RealmObjectProxy) preferenceRecord;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getObjectKey();
                }
            }
            Table table = realmSchema.getTable(PreferenceRecord.class);
            long nativePtr = table.nativeTableRefPtr;
            C0_2 columnInfo = (C0_2) realmSchema.getColumnInfo(PreferenceRecord.class);
            long createRow = OsObject.createRow(table);
            cache.put(preferenceRecord, createRow);
            Table.nativeSetBoolean(nativePtr, columnInfo.e, createRow, preferenceRecord.isVibrate(), false);
            Table.nativeSetLong(nativePtr, columnInfo.f, createRow, preferenceRecord.getRetryLimit(), false);
            Table.nativeSetLong(nativePtr, columnInfo.g, createRow, preferenceRecord.getBatchSize(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, createRow, preferenceRecord.getTimeout(), false);
            Table.nativeSetLong(nativePtr, columnInfo.i, createRow, preferenceRecord.getMaxAge(), false);
            Table.nativeSetLong(nativePtr, columnInfo.j, createRow, preferenceRecord.getCacheSize(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.k, createRow, preferenceRecord.isNotifications(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.l, createRow, preferenceRecord.isSound(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.m, createRow, preferenceRecord.isBadge(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.n, createRow, preferenceRecord.isAnalytics(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.o, createRow, preferenceRecord.isCrashReports(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.p, createRow, preferenceRecord.isDarkMode(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.q, createRow, preferenceRecord.isAutoSync(), false);
            Table.nativeSetLong(nativePtr, columnInfo.r, createRow, preferenceRecord.getFontSize(), false);
            Table.nativeSetLong(nativePtr, columnInfo.s, createRow, preferenceRecord.getLineSpacing(), false);
            RealmList favorites = preferenceRecord.getFavorites();
            if (favorites != null) {
                // Favorites follow the reuse-or-insert rule: a cached CounterRecord key is linked
                // directly; otherwise R0_2.r inserts the target first.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.t);
                for (CounterRecord favorite : (Iterable<CounterRecord>) favorites) {
                    Long cacheItemIndex = (Long) cache.get(favorite);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = R0_2.r(realm, favorite, cache);
                    }
                    list.addRow(cacheItemIndex);
                }
            }
            Table.nativeSetBoolean(nativePtr, columnInfo.u, createRow, preferenceRecord.isCompact(), false);
            RealmList blocked = preferenceRecord.getBlocked();
            if (blocked != null) {
                // Blocked integers keep null elements as null entries.
                OsList list = new OsList(table.getUncheckedRow(createRow), columnInfo.v);
                for (Integer value : (Iterable<Integer>) blocked) {
                    if (value == null) {
                        list.addNull();
                        continue;
                    }
                    list.addLong(value.longValue());
                }
            }
            Table.nativeSetLong(nativePtr, columnInfo.w, createRow, preferenceRecord.getTheme(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.x, createRow, preferenceRecord.isAnimations(), false);
            String locale = preferenceRecord.getLocale();
            if (locale != null) {
                Table.nativeSetString(nativePtr, columnInfo.y, createRow, locale, false);
            }
            return createRow;
        }
        // SessionRecord is the last class; an unmatched class throws
        // getMissingProxyClassException.
        if (!clazz.equals(SessionRecord.class)) {
            throw getMissingProxyClassException(clazz);
        }
        // B0_2.T inserts the whole SessionRecord, the same call DeviceRecord's alerts list makes.
        return B0_2.T(realm, (SessionRecord) (Object) object, cache);
    }

    /**
     * Six classes answer true: TimingRecord, ProfileRecord, LabelRecord, BlobRecord, LinkRecord
     * and LocationRecord. These are exactly the classes that insert refuses on their own and that
     * updateEmbeddedObject handles. Matching is by exact class, so a subclass is treated as
     * unknown and throws.
     */
    @Override
    public final boolean isEmbedded(Class clazz) {
        if (clazz.equals(EventItemSingle.class)) {
            return false;
        } else if (clazz.equals(AccountRecord.class)) {
            return false;
        } else if (clazz.equals(TimingRecord.class)) {
            return true;
        } else if (clazz.equals(ProfileRecord.class)) {
            return true;
        } else if (clazz.equals(ListHolderRecord.class)) {
            return false;
        } else if (clazz.equals(TokenRecord.class)) {
            return false;
        } else if (clazz.equals(LabelRecord.class)) {
            return true;
        } else if (clazz.equals(FlagRecord.class)) {
            return false;
        } else if (clazz.equals(BlobRecord.class)) {
            return true;
        } else if (clazz.equals(CounterRecord.class)) {
            return false;
        } else if (clazz.equals(LinkRecord.class)) {
            return true;
        } else if (clazz.equals(LocationRecord.class)) {
            return true;
        } else if (clazz.equals(DeviceRecord.class)) {
            return false;
        } else if (clazz.equals(ItemRecord.class)) {
            return false;
        } else if (clazz.equals(MetricRecord.class)) {
            return false;
        } else if (clazz.equals(KeyValueRecord.class)) {
            return false;
        } else if (clazz.equals(PreferenceRecord.class)) {
            return false;
        } else if (clazz.equals(SessionRecord.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Sets the thread-local object context from the arguments, constructs the object for clazz,
     * and clears the context in the finally block. The context is therefore emptied even when
     * clazz is null or unknown and an exception leaves the method.
     */
    @Override
    public final RealmModel newInstance(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // The context is set before the null check, so on the null path it is the finally
            // block that clears it.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }

            // The type of the object built follows clazz alone; the row and column info are used
            // as given.
            if (clazz.equals(EventItemSingle.class)) {
                return (RealmModel) clazz.cast(new j1_2());
            } else if (clazz.equals(AccountRecord.class)) {
                return (RealmModel) clazz.cast(new h1_2());
            } else if (clazz.equals(TimingRecord.class)) {
                return (RealmModel) clazz.cast(new f1_2());
            } else if (clazz.equals(ProfileRecord.class)) {
                return (RealmModel) clazz.cast(new d1_2());
            } else if (clazz.equals(ListHolderRecord.class)) {
                return (RealmModel) clazz.cast(new b1_2());
            } else if (clazz.equals(TokenRecord.class)) {
                return (RealmModel) clazz.cast(new Z0_2());
            } else if (clazz.equals(LabelRecord.class)) {
                return (RealmModel) clazz.cast(new X0_2());
            } else if (clazz.equals(FlagRecord.class)) {
                return (RealmModel) clazz.cast(new V0());
            } else if (clazz.equals(BlobRecord.class)) {
                return (RealmModel) clazz.cast(new T0_2());
            } else if (clazz.equals(CounterRecord.class)) {
                return (RealmModel) clazz.cast(new R0_2());
            } else if (clazz.equals(LinkRecord.class)) {
                return (RealmModel) clazz.cast(new P0_2());
            } else if (clazz.equals(LocationRecord.class)) {
                return (RealmModel) clazz.cast(new N0_2());
            } else if (clazz.equals(DeviceRecord.class)) {
                return (RealmModel) clazz.cast(new L0_2());
            } else if (clazz.equals(ItemRecord.class)) {
                return (RealmModel) clazz.cast(new J0_2());
            } else if (clazz.equals(MetricRecord.class)) {
                return (RealmModel) clazz.cast(new H0_2());
            } else if (clazz.equals(KeyValueRecord.class)) {
                return (RealmModel) clazz.cast(new F0_2());
            } else if (clazz.equals(PreferenceRecord.class)) {
                return (RealmModel) clazz.cast(new D0());
            } else if (clazz.equals(SessionRecord.class)) {
                return (RealmModel) clazz.cast(new B0_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // This runs on every exit, whether the method returns or throws, so the thread's
            // context never keeps this row after the call.
            objectContext.clear();
        }
    }

    /**
     * Always returns true, independent of any argument or state.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }

    /**
     * Copies the fields of an unmanaged embedded object onto an existing managed one, choosing the
     * class from the managed object's superclass. Only the six embedded classes have a branch that
     * does work. Each other model class throws getNotEmbeddedClassException with a class-name
     * string, and an unknown class throws getMissingProxyClassException.
     */
    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        Class clazz = managedObject.getClass().getSuperclass();

        if (clazz.equals(EventItemSingle.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.SnapshotDbm");
        } else if (clazz.equals(AccountRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.SessionDbm");
        } else if (clazz.equals(TimingRecord.class)) {
            // The TimingRecord, LabelRecord, BlobRecord and LocationRecord helpers receive only
            // realm, the two objects and flags; the ProfileRecord and LinkRecord helpers also
            // receive the cache.
            f1_2.x(realm, (TimingRecord) unmanagedObject, (TimingRecord) managedObject, flags);
        } else if (clazz.equals(ProfileRecord.class)) {
            // d1_2.s is the same call copyOrUpdate uses to fill a newly created ProfileRecord
            // child, so an update and a first copy go through one path.
            d1_2.s(realm, (ProfileRecord) unmanagedObject, (ProfileRecord) managedObject, cache, flags);
        } else if (clazz.equals(ListHolderRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.RecentLocationsDbm");
        } else if (clazz.equals(TokenRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.NotificationDbm");
        } else if (clazz.equals(LabelRecord.class)) {
            // X0_2.p receives the unmanaged and managed LabelRecord with flags but no cache.
            X0_2.p(realm, (LabelRecord) unmanagedObject, (LabelRecord) managedObject, flags);
        } else if (clazz.equals(FlagRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.MeasurementDisplayInfoDbm");
        } else if (clazz.equals(BlobRecord.class)) {
            // T0_2.z is also the call copyOrUpdate makes for each new embedded BlobRecord element.
            T0_2.z(realm, (BlobRecord) unmanagedObject, (BlobRecord) managedObject, flags);
        } else if (clazz.equals(CounterRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.MeasUnitsDbm");
        } else if (clazz.equals(LinkRecord.class)) {
            // P0_2.q is also the call copyOrUpdate makes for each new embedded LinkRecord element.
            P0_2.q(realm, (LinkRecord) unmanagedObject, (LinkRecord) managedObject, cache, flags);
        } else if (clazz.equals(LocationRecord.class)) {
            // N0_2.u is also the call copyOrUpdate makes after creating an embedded
            // LocationRecord.
            N0_2.u(realm, (LocationRecord) unmanagedObject, (LocationRecord) managedObject, flags);
        } else if (clazz.equals(DeviceRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.DeviceInfoDbm");
        } else if (clazz.equals(ItemRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.DataLogDbm");
        } else if (clazz.equals(MetricRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.CustomDashboardWidgetDbm");
        } else if (clazz.equals(KeyValueRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.CalibrationDbm");
        } else if (clazz.equals(PreferenceRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.AppSettingsDbm");
        } else if (clazz.equals(SessionRecord.class)) {
            throw getNotEmbeddedClassException("com.dalbelix.kdex.model.AlertSetupDbm");
        } else {
            // A class outside the model set reaches here and throws getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }
}
