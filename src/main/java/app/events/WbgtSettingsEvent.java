/*
 * Mutable settings fields read by the formatter; the byte fields hold indices, so they stay within
 * -128 to 127.
 */
package app.events;

/**
 * A device's WBGT guideline settings as the reading formatter reads them: group is the guideline
 * zone; row and column pick the range pair (pair zones), index the range bound (clothing zones).
 */
public class WbgtSettingsEvent extends wbgt.WbgtSettingsEvent {
    public int group;
    public byte row;
    public byte column;
    public byte index;
}
