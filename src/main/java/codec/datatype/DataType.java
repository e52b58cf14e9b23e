/*
 * Describes fixed-width numeric types by id, byte length and largest value, as shared constants.
 * forLength maps a byte count and signedness to one of the integer constants, and toString gives
 * each id a short name.
 */
package codec.datatype;

import com.google.android.libraries.places.internal.b_2;

import app.errors.DataException;

import java.math.BigInteger;

public final class DataType {
    public static final DataType SIGNED_INT8 = new DataType(1, 1, 127);
    public static final DataType SIGNED_INT16 = new DataType(2, 2, 32767);
    public static final DataType SIGNED_INT24;
    public static final DataType SIGNED_INT32;
    public static final DataType SIGNED_INT64;
    public static final DataType UNSIGNED_INT8;
    public static final DataType UNSIGNED_INT16;
    public static final DataType UNSIGNED_INT24;
    public static final DataType UNSIGNED_INT32;
    public static final DataType UNSIGNED_INT64;
    public static final DataType FLOAT32;
    public static final DataType FLOAT64;
    public final int byteLength;
    /**
     * Typed as Number so each limit fits its type: Integer for most integer widths, Long for INT64
     * and UINT32, BigInteger for UINT64, Float and Double for the floating types.
     */
    public final Number maxValue;
    public final int typeId;

    static {
        Integer intMax = Integer.valueOf(Integer.MAX_VALUE);
        SIGNED_INT24 = new DataType(3, 3, 8388607);
        SIGNED_INT32 = new DataType(4, 4, intMax);
        SIGNED_INT64 = new DataType(5, 8, Long.MAX_VALUE);
        UNSIGNED_INT8 = new DataType(6, 1, 255);
        UNSIGNED_INT16 = new DataType(7, 2, 65535);
        UNSIGNED_INT24 = new DataType(8, 3, 16777215);
        UNSIGNED_INT32 = new DataType(9, 4, 0xFFFFFFFFL);
        UNSIGNED_INT64 = new DataType(10, 8, new BigInteger("18446744073709551614"));
        FLOAT32 = new DataType(11, 4, Float.MAX_VALUE);
        FLOAT64 = new DataType(12, 8, Double.MAX_VALUE);
    }

    public DataType(int typeId, int byteLength, Number maxValue) {
        this.typeId = typeId;
        this.byteLength = byteLength;
        this.maxValue = maxValue;
    }

    /**
     * Only lengths 1, 2, 3, 4 and 8 are accepted, anything else throws DataException, and the
     * float types are never returned. For example, forLength(4, false) gives UNSIGNED_INT32.
     */
    public static DataType forLength(int length, boolean signed) throws DataException {
        if (length == 1) {
            return signed ? SIGNED_INT8 : DataType.UNSIGNED_INT8;
        }
        if (length == 2) {
            return signed ? SIGNED_INT16 : UNSIGNED_INT16;
        }
        if (length == 3) {
            return signed ? SIGNED_INT24 : UNSIGNED_INT24;
        }
        if (length == 4) {
            return signed ? SIGNED_INT32 : UNSIGNED_INT32;
        }
        if (length == 8) {
            return signed ? SIGNED_INT64 : UNSIGNED_INT64;
        }
        throw new DataException(b_2.j(length, "Invalid Data Length: "));
    }

    /**
     * Compares ids only; a null argument throws NullPointerException.
     */
    public final boolean isSameType(DataType other) {
        return this.typeId == other.typeId;
    }

    @Override
    public final String toString() {
        // Any id outside 1 to 11, not only 12, prints DOUBLE.
        switch (this.typeId) {
            case 1: return "INT8";
            case 2: return "INT16";
            case 3: return "INT24";
            case 4: return "INT32";
            case 5: return "INT64";
            case 6: return "UINT8";
            case 7: return "UINT16";
            case 8: return "UINT24";
            case 9: return "UINT32";
            case 10: return "UINT64";
            case 11: return "FLOAT";
            default: return "DOUBLE";
        }
    }
}
