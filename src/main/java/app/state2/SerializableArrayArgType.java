/*
 * Stores an array whose elements belong to one Serializable class in a Bundle as a single
 * Serializable value. The element class is checked at construction and turned into its array class
 * through a zero-length array. That array class checks each written value, gives typeName, and
 * decides equality and hash.
 */
package app.state2;

import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Array;

/** Argument type for an array of Serializables whose element class is given. */
public final class SerializableArrayArgType extends BundleKey {
    private final Class arrayType;

    public SerializableArrayArgType(Class type) {
        super(true);
        if (!Serializable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " does not implement Serializable.");
        }
        this.arrayType = Array.newInstance(type, 0).getClass();
    }

    @Override
    public String typeName() {
        return arrayType.getName();
    }

    @Override
    public void writeToBundle(Bundle bundle, String key, Object value) {
        // A mismatched array throws ClassCastException, and null passes and is stored as null.
        arrayType.cast(value);
        bundle.putSerializable(key, (Serializable) value);
    }

    @Override
    public Object readFromBundle(String key, Bundle bundle) {
        return bundle.get(key);
    }

    @Override
    public Object parseValue(String value) {
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SerializableArrayArgType && arrayType.equals(((SerializableArrayArgType) other).arrayType);
    }

    @Override
    public int hashCode() {
        return arrayType.hashCode();
    }
}
