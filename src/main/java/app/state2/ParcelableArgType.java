/*
 * Stores one object of a fixed class in a Bundle. It takes the Parcelable path when the object is
 * Parcelable and the Serializable path otherwise. The class is checked once at construction, and
 * each written value is checked against it. Equality and hash go by that class alone, so two
 * instances built for the same class are interchangeable.
 */
package app.state2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** Argument type for one Parcelable (or Serializable) object of the given class. */
public final class ParcelableArgType extends BundleKey {
    private final Class type;

    public ParcelableArgType(Class type) {
        super(true);
        if (!Parcelable.class.isAssignableFrom(type) && !Serializable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " does not implement Parcelable or Serializable.");
        }
        this.type = type;
    }

    @Override
    public String typeName() {
        return type.getName();
    }

    @Override
    public void writeToBundle(Bundle bundle, String key, Object value) {
        // Throws ClassCastException for a value of another class, while null passes the check.
        type.cast(value);
        // A null value is stored with putParcelable whichever interface the class has.
        if (value == null || value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    @Override
    public Object readFromBundle(String key, Bundle bundle) {
        return bundle.get(key);
    }

    /** Parcelables have no text form, so they take no default value. */
    @Override
    public Object parseValue(String value) {
        throw new UnsupportedOperationException("Parcelables don't support default values.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParcelableArgType && type.equals(((ParcelableArgType) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
