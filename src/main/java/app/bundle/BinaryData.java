/*
 * Loads ICU-format data files from the class path into a ByteBuffer and walks their header and
 * payload. A caller gets the buffer with load, then checks and skips the header with readHeader.
 * readHeader also fixes the byte order that every later read uses. The caller then moves through
 * the payload with skip and readString, which share the buffer's position.
 */
package app.bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.MissingResourceException;

/** Reads ICU binary data files (.dict, ...): load, check the header, then read the payload. */
public final class BinaryData {
    private BinaryData() {}

    /** Where ICU keeps its data files on the class path. */
    static final String DATA_PATH = "com/ibm/icu/impl/data/icudt73b/";

    /**
     * The data of itemPath (or of resourceName when given) from loader (default: this class's);
     * null when missing, unless required, which throws MissingResourceException.
     */
    public static ByteBuffer load(ClassLoader loader, String resourceName, String itemPath, boolean required) {
        ClassLoader cl = loader != null ? loader : BinaryData.class.getClassLoader();
        String name = resourceName != null ? resourceName : DATA_PATH + itemPath;
        // try-with-resources closes the stream. A resource that isn't found gives a null stream,
        // and an IOException while reading counts as missing, so both cases end in the required
        // check below.
        try (InputStream in = cl.getResourceAsStream(name)) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                return ByteBuffer.wrap(out.toByteArray());
            }
        } catch (IOException e) {
            // treated as missing
        }
        if (required) {
            throw new MissingResourceException("Could not find ICU data " + itemPath, "", itemPath);
        }
        return null;
    }

    /**
     * Checks the ICU header (magic 0xda27, data format id, e.g. 0x44696374 "Dict"), sets the
     * buffer's byte order from it and moves past the header. Returns the data version as an int.
     * authenticate, when given, must accept the format version.
     */
    public static int readHeader(ByteBuffer data, int dataFormat, Authenticate authenticate) throws IOException {
        if ((data.get(2) & 0xff) != 0xda || (data.get(3) & 0xff) != 0x27) {
            throw new IOException("ICU data file error: not an ICU data file");
        }
        // The byte order must be set first, because the header size, format and version below are
        // multi-byte reads in the file's own order.
        data.order(data.get(8) != 0 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int headerSize = data.getChar(0);
        int format = data.getInt(12);
        byte[] formatVersion = {data.get(16), data.get(17), data.get(18), data.get(19)};
        if (format != dataFormat || (authenticate != null && !authenticate.isDataVersionAcceptable(formatVersion))) {
            throw new IOException(String.format("ICU data file error: header format %08x, format version %d, wanted %08x",
                    format, formatVersion[0], dataFormat));
        }
        int version = data.getInt(20);
        // Leaves the position just past the header, e.g. at byte 32 for a header size of 32, so
        // the next relative read starts on the payload.
        data.position(headerSize);
        return version;
    }

    public static void skip(ByteBuffer data, int length) {
        data.position(data.position() + length);
    }

    /** Reads count chars, then skips skipChars more. */
    public static String readString(int count, int skipChars, ByteBuffer data) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) chars[i] = data.getChar();
        // Each char takes two bytes, so count 3 and skipChars 1 advance the position by 8 bytes.
        skip(data, skipChars * 2);
        return new String(chars);
    }

    /** Accepts or rejects a data file by its format version. */
    public interface Authenticate {
        boolean isDataVersionAcceptable(byte[] formatVersion);
    }
}
