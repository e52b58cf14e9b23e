package io.realm;

import app.model.realm.SessionRecord;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of SessionRecord (stored as AlertSetupDbm), minified B0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class B0_2 extends SessionRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo u = new OsObjectSchemaInfo.Builder("AlertSetupDbm", false)
            .addPersistedProperty("alertId", RealmFieldType.STRING, true, false)
            .addPersistedProperty("alertName", RealmFieldType.STRING, false, false)
            .addPersistedProperty("alertType", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("fnCode", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("fuCode", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("floatTriggerValue", RealmFieldType.DOUBLE, false, false)
            .addPersistedProperty("floatClearValue", RealmFieldType.DOUBLE, false, false)
            .addPersistedProperty("ratePeriod", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("alertOnClear", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("isFlag", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("flagColorIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("notifyImportance", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("emailAlert", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("textAlert", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("emailAddressList", RealmFieldType.STRING_LIST, false, false)
            .addPersistedProperty("textNumbers", RealmFieldType.STRING_LIST, false, false)
            .addComputedLinkProperty("deviceInfo", "DeviceInfoDbm", "alertSetup")
            .build();

    private A0_2 columnInfo;
    public ProxyState<SessionRecord> proxyState;

    B0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (A0_2) proxyState.columnInfo;
        // Realm's ProxyState has no such hook; this stub uses it so load can refresh the model's
        // fields after construction.
        proxyState.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    private boolean mirrored() {
        return !proxyState.isUnderConstruction() && proxyState.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        // Copying row values into the model's own fields has no counterpart in Realm's generated
        // proxies, which read and write only through their accessors.
        if (!mirrored()) {
            return;
        }
        name = getName();
        description = getDescription();
        rank = getRank();
        startOffset = getStartOffset();
        endOffset = getEndOffset();
        ratio = getRatio();
        scale = getScale();
        weight = getWeight();
        enabled = isEnabled();
        visible = isVisible();
        height = getHeight();
        depth = getDepth();
        archived = isArchived();
        pinned = isPinned();
        tags = getTags();
        labels = getLabels();
    }

    @Override
    public String getName() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setName(String value) {
        // Writes the primary-key column directly; Realm's generated proxies throw a RealmException
        // when the primary key is changed after the object is created.
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            name = getName();
        }
    }

    @Override
    public String getDescription() {
        return proxyState.getString(columnInfo.f);
    }

    @Override
    public void setDescription(String value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            description = getDescription();
        }
    }

    @Override
    public int getRank() {
        return (int) proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setRank(int value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            rank = getRank();
        }
    }

    @Override
    public Integer getStartOffset() {
        Long value = proxyState.getLongOrNull(columnInfo.h);
        return value == null ? null : value.intValue();
    }

    @Override
    public void setStartOffset(Integer value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            startOffset = getStartOffset();
        }
    }

    @Override
    public Integer getEndOffset() {
        Long value = proxyState.getLongOrNull(columnInfo.i);
        return value == null ? null : value.intValue();
    }

    @Override
    public void setEndOffset(Integer value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            endOffset = getEndOffset();
        }
    }

    @Override
    public Double getRatio() {
        return proxyState.getDoubleOrNull(columnInfo.j);
    }

    @Override
    public void setRatio(Double value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            ratio = getRatio();
        }
    }

    @Override
    public Double getScale() {
        return proxyState.getDoubleOrNull(columnInfo.k);
    }

    @Override
    public void setScale(Double value) {
        proxyState.set(columnInfo.k, value);
        if (mirrored()) {
            scale = getScale();
        }
    }

    @Override
    public int getWeight() {
        return (int) proxyState.getLong(columnInfo.l);
    }

    @Override
    public void setWeight(int value) {
        proxyState.set(columnInfo.l, value);
        if (mirrored()) {
            weight = getWeight();
        }
    }

    @Override
    public boolean isEnabled() {
        return proxyState.getBoolean(columnInfo.m);
    }

    @Override
    public void setEnabled(boolean value) {
        proxyState.set(columnInfo.m, value);
        if (mirrored()) {
            enabled = isEnabled();
        }
    }

    @Override
    public boolean isVisible() {
        return proxyState.getBoolean(columnInfo.n);
    }

    @Override
    public void setVisible(boolean value) {
        proxyState.set(columnInfo.n, value);
        if (mirrored()) {
            visible = isVisible();
        }
    }

    @Override
    public int getHeight() {
        return (int) proxyState.getLong(columnInfo.o);
    }

    @Override
    public void setHeight(int value) {
        proxyState.set(columnInfo.o, value);
        if (mirrored()) {
            height = getHeight();
        }
    }

    @Override
    public int getDepth() {
        return (int) proxyState.getLong(columnInfo.p);
    }

    @Override
    public void setDepth(int value) {
        proxyState.set(columnInfo.p, value);
        if (mirrored()) {
            depth = getDepth();
        }
    }

    @Override
    public boolean isArchived() {
        return proxyState.getBoolean(columnInfo.q);
    }

    @Override
    public void setArchived(boolean value) {
        proxyState.set(columnInfo.q, value);
        if (mirrored()) {
            archived = isArchived();
        }
    }

    @Override
    public boolean isPinned() {
        return proxyState.getBoolean(columnInfo.r);
    }

    @Override
    public void setPinned(boolean value) {
        proxyState.set(columnInfo.r, value);
        if (mirrored()) {
            pinned = isPinned();
        }
    }

    @Override
    public RealmList getTags() {
        return proxyState.getValueList(columnInfo.s, String.class);
    }

    @Override
    public void setTags(RealmList value) {
        proxyState.setList(columnInfo.s, String.class, value);
        if (mirrored()) {
            tags = getTags();
        }
    }

    @Override
    public RealmList getLabels() {
        return proxyState.getValueList(columnInfo.t, String.class);
    }

    @Override
    public void setLabels(RealmList value) {
        proxyState.setList(columnInfo.t, String.class, value);
        if (mirrored()) {
            labels = getLabels();
        }
    }

    @Override
    public boolean equals(Object o) {
        return proxyState.sameObject(o);
    }

    @Override
    public int hashCode() {
        return proxyState.objectHash();
    }

    @Override
    public String toString() {
        return proxyState.describe();
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static SessionRecord S(SessionRecord realmObject, int currentDepth, HashMap cache) {
        // Only null gives null here; Realm's generated detached copy also gives null for an
        // invalid object or beyond a maximum depth, which this stub takes no parameter for.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        SessionRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SessionRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (SessionRecord) cachedObject.object;
            }
            unmanagedObject = (SessionRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setRank(realmObject.getRank());
        unmanagedObject.setStartOffset(realmObject.getStartOffset());
        unmanagedObject.setEndOffset(realmObject.getEndOffset());
        unmanagedObject.setRatio(realmObject.getRatio());
        unmanagedObject.setScale(realmObject.getScale());
        unmanagedObject.setWeight(realmObject.getWeight());
        unmanagedObject.setEnabled(realmObject.isEnabled());
        unmanagedObject.setVisible(realmObject.isVisible());
        unmanagedObject.setHeight(realmObject.getHeight());
        unmanagedObject.setDepth(realmObject.getDepth());
        unmanagedObject.setArchived(realmObject.isArchived());
        unmanagedObject.setPinned(realmObject.isPinned());
        unmanagedObject.setTags(new RealmList());
        unmanagedObject.getTags().addAll(realmObject.getTags());
        unmanagedObject.setLabels(new RealmList());
        unmanagedObject.getLabels().addAll(realmObject.getLabels());
        return unmanagedObject;
    }

    /** Writes object into a new row and returns its key; an object already in this Realm keeps its row. */
    static long T(Realm realm, SessionRecord object, HashMap cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(SessionRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        A0_2 columnInfo = (A0_2) realm.schema.getColumnInfo(SessionRecord.class);
        String primaryKeyValue = object.getName();
        long objKey = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.e)
                : Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
        if (objKey != -1) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
        cache.put(object, objKey);
        String descriptionValue = object.getDescription();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, descriptionValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.getRank(), false);
        Number startOffsetValue = object.getStartOffset();
        if (startOffsetValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, startOffsetValue.longValue(), false);
        }
        Number endOffsetValue = object.getEndOffset();
        if (endOffsetValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, endOffsetValue.longValue(), false);
        }
        Double ratioValue = object.getRatio();
        if (ratioValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.j, objKey, ratioValue, false);
        }
        Double scaleValue = object.getScale();
        if (scaleValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.k, objKey, scaleValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, object.getWeight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.isEnabled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, object.isVisible(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, object.getHeight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, object.getDepth(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, object.isArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, objKey, object.isPinned(), false);
        RealmList tagsValue = object.getTags();
        if (tagsValue != null) {
            OsList list = new OsList(table.getUncheckedRow(objKey), columnInfo.s);
            for (Object value : tagsValue) {
                if (value == null) {
                    list.addNull();
                } else {
                    list.addString((String) value);
                }
            }
        }
        RealmList labelsValue = object.getLabels();
        if (labelsValue != null) {
            OsList list = new OsList(table.getUncheckedRow(objKey), columnInfo.t);
            for (Object value : labelsValue) {
                if (value == null) {
                    list.addNull();
                } else {
                    list.addString((String) value);
                }
            }
        }
        return objKey;
    }

    /**
     * The managed counterpart of object: itself when it already belongs to this Realm, the copy
     * made earlier in this call, the stored object with the same primary key (updated) when update is set, or a new copy.
     */
    static SessionRecord R(Realm realm, A0_2 columnInfo, SessionRecord object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        Object cached = cache.get(object);
        if (cached != null) {
            return (SessionRecord) cached;
        }
        if (update) {
            Table table = realm.schema.getTable(SessionRecord.class);
            long objKey = table.findFirst(columnInfo.e, object.getName());
            if (objKey != -1) {
                B0_2 existing = newProxy(realm, table.getUncheckedRow(objKey));
                cache.put(object, existing);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.e, object.getName());
                builder.addString(columnInfo.f, object.getDescription());
                builder.addInteger(columnInfo.g, object.getRank());
                builder.addInteger(columnInfo.h, object.getStartOffset());
                builder.addInteger(columnInfo.i, object.getEndOffset());
                builder.addDouble(columnInfo.j, object.getRatio());
                builder.addDouble(columnInfo.k, object.getScale());
                builder.addInteger(columnInfo.l, object.getWeight());
                builder.addBoolean(columnInfo.m, object.isEnabled());
                builder.addBoolean(columnInfo.n, object.isVisible());
                builder.addInteger(columnInfo.o, object.getHeight());
                builder.addInteger(columnInfo.p, object.getDepth());
                builder.addBoolean(columnInfo.q, object.isArchived());
                builder.addBoolean(columnInfo.r, object.isPinned());
                builder.addStringList(columnInfo.s, object.getTags());
                builder.addStringList(columnInfo.t, object.getLabels());
                builder.updateExistingTopLevelObject();
                writeLinks(realm, columnInfo, existing, object, true, cache, flags);
                return existing;
            }
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(SessionRecord.class), flags);
        builder.addString(columnInfo.e, object.getName());
        builder.addString(columnInfo.f, object.getDescription());
        builder.addInteger(columnInfo.g, object.getRank());
        builder.addInteger(columnInfo.h, object.getStartOffset());
        builder.addInteger(columnInfo.i, object.getEndOffset());
        builder.addDouble(columnInfo.j, object.getRatio());
        builder.addDouble(columnInfo.k, object.getScale());
        builder.addInteger(columnInfo.l, object.getWeight());
        builder.addBoolean(columnInfo.m, object.isEnabled());
        builder.addBoolean(columnInfo.n, object.isVisible());
        builder.addInteger(columnInfo.o, object.getHeight());
        builder.addInteger(columnInfo.p, object.getDepth());
        builder.addBoolean(columnInfo.q, object.isArchived());
        builder.addBoolean(columnInfo.r, object.isPinned());
        builder.addStringList(columnInfo.s, object.getTags());
        builder.addStringList(columnInfo.t, object.getLabels());
        B0_2 managedCopy = newProxy(realm, builder.createNewObject());
        cache.put(object, managedCopy);
        writeLinks(realm, columnInfo, managedCopy, object, update, cache, flags);
        return managedCopy;
    }

    private static B0_2 newProxy(Realm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(SessionRecord.class), false, Collections.emptyList());
        B0_2 proxy = new B0_2();
        objectContext.clear();
        return proxy;
    }

    /** Writes the linked and embedded objects of object into managedCopy's row; update is passed on to linked copies. */
    private static void writeLinks(Realm realm, A0_2 columnInfo, B0_2 managedCopy, SessionRecord object, boolean update, HashMap cache, Set flags) {
        Row row = managedCopy.proxyState.row;

        managedCopy.load();
    }
}
