/*
 * Maps each numeric kind to one argument type's behavior: its name, how a default value is parsed
 * from text, and how a value goes into and comes out of a Bundle. The shared instances for kinds
 * 11-17 are built once as static fields, and any other kind comes from the public constructor.
 * Every method switches on kind, so a new kind has to be added to all four switches. A kind with
 * no case of its own falls to each switch's default branch: it is named "reference", refused a
 * default value, and written as a float array.
 */
package app.state2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The built-in argument types (as Navigation's NavType): kind picks how a value is parsed from its
 * text form and written to and read from a Bundle. Kinds 0-10 are the keys declared on BundleKey;
 * 11-17 are the array, string and resource-reference types that navigation arguments name.
 */
public final class ArgType extends BundleKey {
    /**
     * The array and string types accept null, but the reference type does not, although it is
     * stored as a plain int.
     */
    public static final ArgType intArrayKey = new ArgType(11, true);
    public static final ArgType longArrayKey = new ArgType(12, true);
    public static final ArgType boolArrayKey = new ArgType(13, true);
    public static final ArgType stringKey = new ArgType(14, true);
    public static final ArgType stringArrayKey = new ArgType(15, true);
    public static final ArgType floatArrayKey = new ArgType(16, true);
    public static final ArgType referenceKey = new ArgType(17, false);

    /**
     * Selects the branch taken in every switch below, and the public constructor does not check
     * its range.
     */
    public final int kind;

    public ArgType(int kind, boolean nullable) {
        super(nullable);
        this.kind = kind;
    }

    @Override
    public String typeName() {
        // Kind 17 and any kind outside 0-16 both take the default branch, so both read as
        // "reference".
        switch (kind) {
            case 0: return "null";
            case 1: return "char";
            case 2: return "byte";
            case 3: return "short";
            case 4: return "boolean";
            case 5: return "integer";
            case 6: return "double";
            case 7: return "long";
            case 8: return "float";
            case 9: return "set";
            case 10: return "list";
            case 11: return "integer[]";
            case 12: return "long[]";
            case 13: return "boolean[]";
            case 14: return "string";
            case 15: return "string[]";
            case 16: return "float[]";
            default: return "reference";
        }
    }

    /**
     * Parses a default value written in a navigation graph. Integers and references take a "0x"
     * hex form, longs may end in "L"; "null" is null for the nullable string type. Arrays, sets and
     * lists have no text form and throw.
     */
    @Override
    public Object parseValue(String value) {
        switch (kind) {
            case 0: return null;
            // Only the first character is kept, so "ab" gives 'a', and an empty string throws
            // StringIndexOutOfBoundsException.
            case 1: return value.charAt(0);
            case 2: return Byte.parseByte(value);
            case 3: return Short.parseShort(value);
            case 4:
                if ("true".equals(value)) return true;
                if ("false".equals(value)) return false;
                throw new IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.");
            case 5:
            case 17:
                // Only a lowercase "0x" prefix selects hex, so "0x1f" gives 31. "0X1F" throws
                // NumberFormatException, and so does "-0x1f", because parseInt is handed the "x".
                return value.startsWith("0x") ? Integer.parseInt(value.substring(2), 16) : Integer.parseInt(value);
            case 6: return Double.parseDouble(value);
            case 7: {
                // The trailing "L" is dropped before the hex check, so "0x10L" gives 16L and "42L"
                // gives 42L.
                String digits = value.endsWith("L") ? value.substring(0, value.length() - 1) : value;
                return digits.startsWith("0x") ? Long.parseLong(digits.substring(2), 16) : Long.parseLong(digits);
            }
            case 8: return Float.parseFloat(value);
            // The literal text "null" becomes null, and any other text is returned unchanged.
            case 14: return "null".equals(value) ? null : value;
            default:
                throw new UnsupportedOperationException(typeName() + " doesn't support default values.");
        }
    }

    @Override
    public void writeToBundle(Bundle bundle, String key, Object value) {
        switch (kind) {
            // Kind 0 ignores value and stores a null String under the key.
            case 0: bundle.putString(key, null); break;
            // These casts unbox, so a null value for a primitive kind throws NullPointerException,
            // and a value of another boxed type throws ClassCastException.
            case 1: bundle.putChar(key, (Character) value); break;
            case 2: bundle.putByte(key, (Byte) value); break;
            case 3: bundle.putShort(key, (Short) value); break;
            case 4: bundle.putBoolean(key, (Boolean) value); break;
            case 5:
            case 17:
                bundle.putInt(key, (Integer) value); break;
            case 6: bundle.putDouble(key, (Double) value); break;
            case 7: bundle.putLong(key, (Long) value); break;
            case 8: bundle.putFloat(key, (Float) value); break;
            // Any Collection is copied into a new HashSet, so the Bundle holds a Serializable set,
            // and null stays null.
            case 9: bundle.putSerializable(key, value == null ? null : new HashSet<>((java.util.Collection<?>) value)); break;
            // The collection is copied through a String array, so an element that isn't a String
            // throws ArrayStoreException, and null stays null.
            case 10: bundle.putStringArrayList(key, value == null ? null : new ArrayList<>(Arrays.asList(((java.util.Collection<?>) value).toArray(new String[0])))); break;
            case 11: bundle.putIntArray(key, (int[]) value); break;
            case 12: bundle.putLongArray(key, (long[]) value); break;
            case 13: bundle.putBooleanArray(key, (boolean[]) value); break;
            case 14: bundle.putString(key, (String) value); break;
            case 15: bundle.putStringArray(key, (String[]) value); break;
            // Reached by kind 16 and by any kind not listed above.
            default: bundle.putFloatArray(key, (float[]) value); break;
        }
    }

    @Override
    public Object readFromBundle(String key, Bundle bundle) {
        switch (kind) {
            case 0: return null;
            // Sets and lists use their own getters. Every other kind reads the raw value with get,
            // which gives null when the key is absent.
            case 9: return bundle.getSerializable(key);
            case 10: return bundle.getStringArrayList(key);
            default: return bundle.get(key);
        }
    }
}
