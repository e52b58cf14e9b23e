/*
 * Keeps the given array without copying it; EMPTY is one shared zero-length instance, and utf8 is
 * the only field that can be set after construction.
 */
package bytes;

/** An immutable run of bytes (as okio's ByteString); utf8 caches the text it was made from, when known. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;
    /** The UTF-8 text of data, set by whoever made it from a string; null when not known. */
    public String utf8;

    /** Keeps data as given; callers pass a copy they no longer change. */
    public ByteString(byte[] data) {
        this.data = data;
    }
}
