package app.wbgt;

/**
 * Stands in for the missing app.wbgt.WbgtAppSettingsHolder: the user's WBGT preferences as read
 * from the stored user-preferences JSON file at start-up (kept in SessionManager.wbgtSettings).
 * No code reads fields of it yet.
 */
public class WbgtAppSettingsHolder {
}
