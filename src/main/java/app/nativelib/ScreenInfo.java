/*
 * Immutable value for one screen: an id plus a name and a class, all set once in the constructor.
 */
package app.nativelib;

/** The screen being shown, as reported to the measurement service. */
public final class ScreenInfo {
    public final long screenId;
    public final String screenName;
    public final String screenClass;

    public ScreenInfo(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
