package clock;

/** The clock settings are read against; handed to a SettingsParser. */
public interface TimeProvider {
}
