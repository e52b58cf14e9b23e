/*
 * Plain holder with public mutable fields; nothing checks them, so either may be null.
 */
package app.manuals;

/**
 * One user manual of the device manuals list: the manual's file and the name shown for it.
 */
public final class ManualEntry {
    public String fileName;
    public String manualName;
}
