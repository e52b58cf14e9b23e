package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: the expected schema of one stored
 * class (its stored name, whether it is embedded, and its properties). A persisted property's
 * column key is its position in the class; computed backlinks get no column.
 */
public final class OsObjectSchemaInfo {
    public final String className;
    public final boolean embedded;
    public final List<Property> properties;

    OsObjectSchemaInfo(String className, boolean embedded, List<Property> properties) {
        this.className = className;
        this.embedded = embedded;
        this.properties = Collections.unmodifiableList(properties);
    }

    /** Throws IllegalArgumentException for a name the class does not have. */
    public Property getProperty(String name) {
        for (Property p : properties) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("Property '" + name + "' does not exist in class '" + className + "'.");
    }

    public Property getPrimaryKeyProperty() {
        for (Property p : properties) {
            if (p.primaryKey) {
                return p;
            }
        }
        return null;
    }

    /** One property. linkedClassName is the target class of a link, or the source class of a backlink. */
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean required;
        public final String linkedClassName;
        public final String linkedPropertyName;
        public final long columnKey;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName,
                String linkedPropertyName, long columnKey) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
            this.linkedClassName = linkedClassName;
            this.linkedPropertyName = linkedPropertyName;
            this.columnKey = columnKey;
        }
    }

    /** Collects the properties in column order, as the generated proxies do. */
    public static final class Builder {
        private final String className;
        private final boolean embedded;
        private final List<Property> properties = new ArrayList<>();
        private long nextColumn;

        public Builder(String className, boolean embedded) {
            this.className = className;
            this.embedded = embedded;
        }

        /** required: a primitive field, which can't hold null and starts at 0 or false. */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isRequired) {
            // Column keys here are simply 0, 1, 2 in call order, whereas Realm's core assigns keys
            // that also encode the column's type and attributes.
            properties.add(new Property(name, type, isPrimaryKey, isRequired, null, null, nextColumn++));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, false, false, linkedClassName, null, nextColumn++));
            return this;
        }

        public Builder addComputedLinkProperty(String name, String linkedClassName, String linkedPropertyName) {
            properties.add(new Property(name, RealmFieldType.LINKING_OBJECTS, false, false, linkedClassName,
                    linkedPropertyName, -1));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, embedded, new ArrayList<>(properties));
        }
    }
}
