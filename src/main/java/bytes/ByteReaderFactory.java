/*
 * Lets callers decide how a ByteReader is built for given bytes and byte order.
 */
package bytes;

import java.nio.ByteOrder;

/** Makes a reader over a byte array in the given byte order. */
public interface ByteReaderFactory {
    ByteReader createReader(byte[] bytes, ByteOrder byteOrder);
}
