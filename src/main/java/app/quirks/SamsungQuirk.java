package app.quirks;

/** Camera quirk: below Android 13, Samsung front cameras flip their metering regions horizontally. */
public final class SamsungQuirk {
}
