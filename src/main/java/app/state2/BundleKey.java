/*
 * The base for argument keys that parse strings and move values into and out of an Android Bundle.
 * Subclasses supply the parsing, the Bundle reads and writes, and the type name that toString
 * returns. Shared ArgType instances, each built from an int and a boolean, cover the primitive
 * types, null, lists and sets.
 */
package app.state2;

import android.os.Bundle;

public abstract class BundleKey {
    public static final ArgType boolKey = new ArgType(4, true);
    public static final ArgType byteKey = new ArgType(2, true);
    public static final ArgType charKey = new ArgType(1, false);
    public static final ArgType doubleKey = new ArgType(6, true);
    public static final ArgType floatKey = new ArgType(8, false);
    public static final ArgType intKey = new ArgType(5, false);
    public static final ArgType listKey = new ArgType(10, true);
    public static final ArgType longKey = new ArgType(7, false);
    public static final ArgType nullKey = new ArgType(0, true);
    public static final ArgType setKey = new ArgType(9, true);
    public static final ArgType shortKey = new ArgType(3, false);
    public final boolean nullable;

    public BundleKey(boolean nullable) {
        this.nullable = nullable;
    }

    public abstract Object parseValue(String value);

    @Override
    public final String toString() {
        return typeName();
    }

    public abstract String typeName();

    public abstract void writeToBundle(Bundle bundle, String key, Object value);

    /**
     * By default the previous value is ignored and the string is simply parsed. Subclasses can
     * override this to take the previous value into account.
     */
    public Object readOrDefault(String value, Object previous) {
        return parseValue(value);
    }

    public abstract Object readFromBundle(String key, Bundle bundle);
}
