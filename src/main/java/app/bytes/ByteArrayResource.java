/*
 * Holds already encoded bytes behind the Resource interface. get always returns the array passed
 * in, not a copy, and recycle does nothing, so the bytes live as long as that array is referenced.
 */
package app.bytes;

import app.engine.Resource;

/** Encoded bytes as a Resource; there is nothing to release. */
public final class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
