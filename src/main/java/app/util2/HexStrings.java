/*
 * Encodes bytes as uppercase hexadecimal and provides two small string checks.
 */
package app.util2;

public abstract class HexStrings {
    public static final char[] hexDigits;

    static {
        String str = "0123456789ABCDEF";
        str.toCharArray();
        hexDigits = str.toCharArray();
    }

    public static String toHex(byte[] bytes) {
        // Two characters per byte, so an empty array yields an empty string.
        char[] chars = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a signed byte into 0..255. For example, -1 becomes 255, and
            // the high and low nibbles encode it as FF.
            int value = bytes[i] & 255;
            int offset = i * 2;
            chars[offset] = hexDigits[value >>> 4];
            chars[offset + 1] = hexDigits[value & 15];
        }
        return new String(chars);
    }

    public static boolean isNotBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return (str == null || str.trim().isEmpty()) ? false : true;
    }

    public static boolean isSingleSpace(String str) {
        // Throws NullPointerException when given null.
        return str.length() == 1 && str.charAt(0) == ' ';
    }
}
