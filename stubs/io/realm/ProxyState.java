package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.RealmProxyMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.ProxyState: what binds a generated proxy to its Realm and row. It
 * takes realm, row and column info from BaseRealm.objectContext when the proxy is built. The
 * accessors below are what the proxies' getters and setters call: writes made by a model
 * constructor while the proxy is being built are dropped (the row already holds the values), and
 * other writes need the Realm to be in a write transaction.
 */
public class ProxyState<E extends RealmModel> {
    public BaseRealm realm;
    public Row row;
    public ColumnInfo columnInfo;
    private final E model;
    private boolean underConstruction = true;
    private boolean acceptDefaultValue;
    private Runnable mirror;

    public ProxyState(E model) {
        this.model = model;
        // Unlike Realm's ProxyState, whose constructor only keeps the model and leaves realm, row
        // and column info for the proxy to set, this one reads them from the thread's object
        // context at once. Built outside that context, all three may be left null.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.realm = context.getRealm();
        this.row = context.getRow();
        this.columnInfo = context.getColumnInfo();
        this.acceptDefaultValue = context.getAcceptDefaultValue();
    }

    protected ProxyState(E model, BaseRealm realm, Row row) {
        this.model = model;
        this.realm = realm;
        this.row = row;
        this.underConstruction = false;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    /** The proxy's copy of its row into the model's public fields, run again by reload(). */
    public void setMirror(Runnable mirror) {
        this.mirror = mirror;
    }

    public void reload() {
        if (mirror != null) {
            mirror.run();
        }
    }

    /** True when the realm is open and the row still exists. */
    public boolean isValid() {
        return realm != null && !realm.isClosed() && row != null && row.isValid();
    }

    private Row readRow() {
        realm.checkIfValid();
        if (row == null || !row.isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    /** False when the write is a constructor default to drop; throws outside a write transaction. */
    private boolean writable() {
        if (underConstruction && !acceptDefaultValue) {
            return false;
        }
        realm.checkIfValid();
        realm.checkIfInTransaction();
        return true;
    }

    public String getString(long col) {
        return readRow().getString(col);
    }

    public long getLong(long col) {
        return readRow().getLong(col);
    }

    public Long getLongOrNull(long col) {
        Row r = readRow();
        return r.isNull(col) ? null : r.getLong(col);
    }

    public double getDouble(long col) {
        return readRow().getDouble(col);
    }

    public Double getDoubleOrNull(long col) {
        Row r = readRow();
        return r.isNull(col) ? null : r.getDouble(col);
    }

    public boolean getBoolean(long col) {
        return readRow().getBoolean(col);
    }

    public byte[] getBinary(long col) {
        return readRow().getBinaryByteArray(col);
    }

    /** Writes a String, Number, Boolean, byte[] or null. */
    public void set(long col, Object value) {
        if (!writable()) {
            return;
        }
        Row r = readRow();
        if (value == null) {
            r.setNull(col);
        } else if (value instanceof String) {
            r.setString(col, (String) value);
        } else if (value instanceof Boolean) {
            r.setBoolean(col, (Boolean) value);
        } else if (value instanceof Double || value instanceof Float) {
            r.setDouble(col, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            r.setLong(col, ((Number) value).longValue());
        } else {
            r.setBinaryByteArray(col, (byte[]) value);
        }
    }

    /** The object a link column points at, or null. */
    public <T extends RealmModel> T getLinked(long col, Class<T> clazz) {
        Row r = readRow();
        return r.isNullLink(col) ? null : realm.get(clazz, r.getLink(col), false, Collections.emptyList());
    }

    /**
     * Replaces the embedded object in a link column with a new one holding value's fields, copied
     * through the mediator; null clears the column.
     */
    public void setEmbedded(long col, Class<? extends RealmModel> clazz, RealmModel value) {
        if (!writable()) {
            return;
        }
        Row r = readRow();
        if (value == null) {
            r.nullifyLink(col);
            return;
        }
        RealmModel source = RealmObject.isManaged(value) ? realm.detach(value) : value;
        long key = r.createEmbeddedObject(col, RealmFieldType.OBJECT);
        RealmModel managed = realm.get(clazz, key, false, Collections.emptyList());
        realm.mediator().updateEmbeddedObject((Realm) realm, source, managed, new HashMap(), Collections.emptySet());
    }

    public <T> RealmList<T> getModelList(long col, Class<T> clazz) {
        return new RealmList<>(clazz, readRow().getModelList(col), realm);
    }

    public <T> RealmList<T> getValueList(long col, Class<T> clazz) {
        Row r = readRow();
        return new RealmList<>(clazz, r.getValueList(col, r.getColumnType(col)), realm);
    }

    /** Replaces a list column's elements with value's (copied into the Realm as needed). */
    public void setList(long col, Class<?> clazz, List<?> value) {
        if (!writable()) {
            return;
        }
        Row r = readRow();
        List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>(value);
        RealmList<Object> managed = new RealmList<>((Class<Object>) clazz,
                RealmModel.class.isAssignableFrom(clazz) ? r.getModelList(col) : r.getValueList(col, r.getColumnType(col)),
                realm);
        if (value instanceof RealmList && ((RealmList<?>) value).j() && managed.sameList((RealmList<?>) value)) {
            return;
        }
        if (RealmModel.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < items.size(); i++) {
                if (RealmObject.isManaged((RealmModel) items.get(i)) && realm.mediator().isEmbedded(clazz)) {
                    items.set(i, realm.detach((RealmModel) items.get(i)));
                }
            }
        }
        managed.clear();
        managed.addAll(items);
    }

    /** Realm's proxy equality: same file, same class and same row. */
    public boolean sameObject(Object other) {
        if (this.model == other) {
            return true;
        }
        if (!(other instanceof RealmObjectProxy) || other.getClass() != model.getClass()) {
            return false;
        }
        ProxyState<?> o = ((RealmObjectProxy) other).realmGet$proxyState();
        if (realm == null || o.realm == null || row == null || o.row == null) {
            return false;
        }
        return realm.getPath().equals(o.realm.getPath())
                && row.getTable().getName().equals(o.row.getTable().getName())
                && row.getObjectKey() == o.row.getObjectKey();
    }

    public int objectHash() {
        int result = 17;
        result = 31 * result + (realm == null ? 0 : realm.getPath().hashCode());
        result = 31 * result + (row == null ? 0 : row.getTable().getName().hashCode());
        long key = row == null ? -1 : row.getObjectKey();
        return 31 * result + (int) (key ^ (key >>> 32));
    }

    /** "Class = proxy[{field:value},...]", or "Invalid object" once deleted or closed. */
    public String describe() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder(RealmProxyMediator.originalClass(model.getClass()).getSimpleName()).append(" = proxy[");
        OsObjectSchemaInfo info = row.getTable().getSchemaInfo();
        String sep = "";
        for (OsObjectSchemaInfo.Property p : info.properties) {
            if (p.columnKey < 0) {
                continue;
            }
            sb.append(sep).append('{').append(p.name).append(':');
            switch (p.type) {
                case OBJECT:
                    sb.append(row.isNullLink(p.columnKey) ? "null" : p.linkedClassName);
                    break;
                case LIST:
                case INTEGER_LIST:
                case STRING_LIST: {
                    OsList list = p.type == RealmFieldType.LIST ? row.getModelList(p.columnKey) : row.getValueList(p.columnKey, p.type);
                    sb.append("RealmList<").append(p.linkedClassName != null ? p.linkedClassName : p.type.name())
                            .append(">[").append(list.size()).append(']');
                    break;
                }
                case STRING:
                    sb.append(row.getString(p.columnKey));
                    break;
                case BINARY:
                    sb.append(row.isNull(p.columnKey) ? "null" : "binary(" + row.getBinaryByteArray(p.columnKey).length + ")");
                    break;
                default:
                    sb.append(row.isNull(p.columnKey) ? "null"
                            : p.type == RealmFieldType.INTEGER ? String.valueOf(row.getLong(p.columnKey))
                            : p.type == RealmFieldType.DOUBLE ? String.valueOf(row.getDouble(p.columnKey))
                            : String.valueOf(row.getBoolean(p.columnKey)));
            }
            sb.append('}');
            sep = ",";
        }
        return sb.append(']').toString();
    }
}
