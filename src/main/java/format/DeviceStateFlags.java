/*
 * Each part is appended through StringBuilder.append(Object), so a null part becomes the text
 * null. For example, buildMessage("a", 1) returns a builder holding a1.
 */
package format;

/** Builds messages from parts. */
public final class DeviceStateFlags {
    private DeviceStateFlags() {}

    /** A builder holding the parts in order, for more to be appended. */
    public static StringBuilder buildMessage(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb;
    }
}
