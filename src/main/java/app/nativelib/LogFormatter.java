/*
 * Formats names for log lines through String.valueOf, so a null name prints as "null" and any
 * other name is passed through unchanged.
 */
package app.nativelib;

/** How event, parameter and app names appear in the measurement log: as they are, null as "null". */
public final class LogFormatter {
    public String formatParamName(String name) {
        return String.valueOf(name);
    }

    public String formatAppId(String appId) {
        return String.valueOf(appId);
    }
}
