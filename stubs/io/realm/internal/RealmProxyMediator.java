/*
 * Declares the per-model-class operations a mediator subclass implements, and routes
 * getSimpleClassName, getClazz and hasPrimaryKey through their Impl methods, the first after
 * mapping a proxy class to its superclass.
 */
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Realm's io.realm.internal.RealmProxyMediator, in the shape that
 * io.realm.DefaultRealmModuleMediator overrides: the per-class operations of the model classes.
 */
public abstract class RealmProxyMediator {
    public abstract RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags);

    public abstract ColumnInfo createColumnInfo(Class clazz, OsSchemaInfo schemaInfo);

    public abstract RealmModel createDetachedCopy(RealmModel realmObject, HashMap cache);

    public abstract Class getClazzImpl(String className);

    public abstract HashMap getExpectedObjectSchemaInfoMap();

    public abstract Set getModelClasses();

    public abstract String getSimpleClassNameImpl(Class clazz);

    public abstract boolean hasPrimaryKeyImpl(Class clazz);

    public abstract long insert(Realm realm, RealmModel object, HashMap cache);

    public abstract boolean isEmbedded(Class clazz);

    public abstract RealmModel newInstance(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List excludeFields);

    public abstract boolean transformerApplied();

    public abstract void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject,
            HashMap cache, Set flags);

    /** The stored class name of a model class or of its proxy. */
    public final String getSimpleClassName(Class clazz) {
        return getSimpleClassNameImpl(originalClass(clazz));
    }

    public final Class getClazz(String className) {
        return getClazzImpl(className);
    }

    public final boolean hasPrimaryKey(Class clazz) {
        return hasPrimaryKeyImpl(clazz);
    }

    /** The model class: a proxy's superclass, or clazz itself. */
    public static Class originalClass(Class clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    protected static RealmException getMissingProxyClassException(Class clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }

    protected static IllegalStateException getNotEmbeddedClassException(String className) {
        return new IllegalStateException("This class is not marked embedded: " + className);
    }
}
