/*
 * Stores an array whose elements belong to one Parcelable class in a Bundle. The constructor turns
 * the element class into its array class through a zero-length array. That array class is what
 * values are checked against, what typeName reports, and what equality and hash compare.
 */
package app.state2;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Array;

/** Argument type for an array of Parcelables whose element class is given. */
public final class ParcelableArrayArgType extends BundleKey {
    private final Class arrayType;

    public ParcelableArrayArgType(Class type) {
        super(true);
        if (!Parcelable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " does not implement Parcelable.");
        }
        this.arrayType = Array.newInstance(type, 0).getClass();
    }

    @Override
    public String typeName() {
        return arrayType.getName();
    }

    @Override
    public void writeToBundle(Bundle bundle, String key, Object value) {
        // A value that isn't an array of the element class or a subclass throws ClassCastException
        // here, while null passes.
        arrayType.cast(value);
        bundle.putParcelableArray(key, (Parcelable[]) value);
    }

    @Override
    public Object readFromBundle(String key, Bundle bundle) {
        // Returns the raw stored value, or null when the key is absent.
        return bundle.get(key);
    }

    @Override
    public Object parseValue(String value) {
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParcelableArrayArgType && arrayType.equals(((ParcelableArrayArgType) other).arrayType);
    }

    @Override
    public int hashCode() {
        return arrayType.hashCode();
    }
}
