/*
 * Stores one object of a fixed Serializable class in a Bundle. The public constructor makes a
 * nullable type, and the package-private one lets a subclass such as EnumArgType choose non-null.
 * The class is checked at construction and each written value is cast-checked against it. Equality
 * and hash use the class only, so an EnumArgType equals a SerializableArgType of the same class.
 */
package app.state2;

import android.os.Bundle;

import java.io.Serializable;

/** Argument type for one Serializable object of the given class. */
public class SerializableArgType extends BundleKey {
    protected final Class type;

    public SerializableArgType(Class type) {
        this(true, type);
    }

    SerializableArgType(boolean nullable, Class type) {
        super(nullable);
        if (!Serializable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " does not implement Serializable.");
        }
        this.type = type;
    }

    @Override
    public String typeName() {
        return type.getName();
    }

    @Override
    public void writeToBundle(Bundle bundle, String key, Object value) {
        // Rejects a value of another class with ClassCastException before storing, while null
        // passes.
        type.cast(value);
        bundle.putSerializable(key, (Serializable) value);
    }

    @Override
    public Object readFromBundle(String key, Bundle bundle) {
        return bundle.get(key);
    }

    @Override
    public Object parseValue(String value) {
        throw new UnsupportedOperationException("Serializables don't support default values.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SerializableArgType && type.equals(((SerializableArgType) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
