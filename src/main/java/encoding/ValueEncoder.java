package encoding;

import com.dalbelix.kdex.appsettings.pojo.FieldUnitCode;

import errors.EncodingException;

/**
 * Writes a raw (already scaled) field value in the meter's format of its unit: getSize() bytes,
 * little-endian, two's complement when the unit is signed - the form d_2 reads stored readings in.
 */
public final class ValueEncoder {
    private ValueEncoder() {
    }

    /** Throws EncodingException when raw does not fit the unit's size and sign. */
    public static byte[] encode(int raw, FieldUnitCode unit) throws EncodingException {
        int size = unit.getSize();
        if (size <= 0 || size > 4) {
            throw new EncodingException("Unsupported field size " + size + " for unit " + unit.getCode());
        }
        long bits = 8L * size;
        long min = unit.isSigned() ? -(1L << (bits - 1)) : 0L;
        long max = unit.isSigned() ? (1L << (bits - 1)) - 1 : (1L << bits) - 1;
        if (raw < min || raw > max) {
            throw new EncodingException("Value " + raw + " does not fit unit " + unit.getCode());
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) (raw >> (8 * i));
        }
        return out;
    }
}
