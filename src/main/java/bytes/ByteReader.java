/*
 * Wraps the caller's array without copying it, so later changes to that array show through the
 * reader.
 */
package bytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads numbers from a byte array in a fixed byte order; buffer is positioned at the next byte. */
public class ByteReader {
    public final ByteBuffer buffer;

    public ByteReader(byte[] bytes, ByteOrder byteOrder) {
        buffer = ByteBuffer.wrap(bytes).order(byteOrder);
    }
}
