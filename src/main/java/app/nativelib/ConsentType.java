/*
 * Each type carries the key under which bundles hold its "granted" or "denied" value.
 */
package app.nativelib;

/** Kinds of user consent the measurement runtime keeps. */
public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage"),
    AD_USER_DATA("ad_user_data"),
    AD_PERSONALIZATION("ad_personalization");

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
