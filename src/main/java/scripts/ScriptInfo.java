/*
 * Constant-only holder for the bit mask used with the property word.
 */
package scripts;

/** Layout of the script value in the Unicode character properties. */
public final class ScriptInfo {
    /** Bits of the property word that hold the script code or the script-extensions index. */
    public static final int MARKER = 0x00f000ff;

    /**
     * The constructor is private, so the class is never instantiated.
     */
    private ScriptInfo() {
    }
}
