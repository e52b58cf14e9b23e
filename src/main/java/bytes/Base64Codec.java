/*
 * Holds only the 64-byte ASCII Base64 alphabet, so a 6-bit value indexes straight into it; the
 * class can't be instantiated.
 */
package bytes;

import java.nio.charset.StandardCharsets;

/** The Base64 alphabet (RFC 4648): index i holds the character for the 6-bit value i. */
public final class Base64Codec {
    public static final byte[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private Base64Codec() {
    }
}
