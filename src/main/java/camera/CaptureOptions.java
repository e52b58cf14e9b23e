/*
 * A value type compared by encoding and bit depth, so two instances with equal fields are equal
 * and hash alike; DEFAULT is encoding 0 with bit depth 0.
 */
package camera;

import java.util.Objects;

/**
 * A dynamic range (as CameraX DynamicRange): an encoding (0 unspecified, 1 SDR, 2 any HDR, higher
 * a named HDR format) and a bit depth (0 unspecified).
 */
public final class CaptureOptions {
    /** Nothing specified: the camera chooses. */
    public static final CaptureOptions DEFAULT = new CaptureOptions(0, 0);

    public final int encoding;
    public final int bitDepth;

    public CaptureOptions(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    /** Neither the encoding nor the bit depth is left open. */
    public boolean isFullySpecified() {
        // Encoding 2 (any HDR) also counts as open: (2, 10) is not fully specified, while (1, 8)
        // is.
        return encoding != 0 && encoding != 2 && bitDepth != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CaptureOptions)) {
            return false;
        }
        CaptureOptions other = (CaptureOptions) o;
        return encoding == other.encoding && bitDepth == other.bitDepth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(encoding, bitDepth);
    }

    @Override
    public String toString() {
        // The identity hash makes two equal instances print differently.
        return "DynamicRange@" + Integer.toHexString(System.identityHashCode(this)) + "{encoding=" + encoding + ", bitDepth=" + bitDepth + "}";
    }
}
