/*
 * A consent value built from a map, two nullable booleans or a launch bundle, and round-tripped
 * through its stored text by serialize and parse. Only ad and analytics storage take part in that
 * text and in fromBundle; other types in the map are kept but not written.
 */
package app.nativelib;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Ad and analytics storage consent with the source that set it. A lower source number has the
 * higher precedence (-10 manifest defaults, 30 launch bundle, 100 nothing set).
 */
public final class ConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;

    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source) {
        // The map is copied, so later changes to the caller's map do not reach this object.
        this.statuses = new EnumMap<>(ConsentType.class);
        this.statuses.putAll(statuses);
        this.source = source;
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this.statuses = new EnumMap<>(ConsentType.class);
        statuses.put(ConsentType.AD_STORAGE, ConsentStatus.of(adStorage));
        statuses.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.of(analyticsStorage));
        this.source = source;
    }

    /** True when a setting from source {@code proposed} may replace one from {@code current}. */
    public static boolean isHigherPrecedence(int proposed, int current) {
        // Equal sources count, so a newer setting from the same source replaces the stored one; 30
        // over 100 is allowed, 100 over 30 is not.
        return proposed <= current;
    }

    /** Reads "granted"/"denied" values of ad_storage and analytics_storage. */
    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        return new ConsentSettings(readBoolean(bundle, ConsentType.AD_STORAGE.key), readBoolean(bundle, ConsentType.ANALYTICS_STORAGE.key), source);
    }

    static Boolean readBoolean(Bundle bundle, String key) {
        // Only exact lower-case text counts; "Granted", a missing key or any other value gives
        // null, which becomes UNINITIALIZED.
        String value = bundle.getString(key);
        if ("granted".equals(value)) return Boolean.TRUE;
        if ("denied".equals(value)) return Boolean.FALSE;
        return null;
    }

    /** A consent that was never set counts as granted. */
    public boolean isGranted(ConsentType type) {
        return status(type) != ConsentStatus.DENIED;
    }

    public boolean isSet() {
        // True when at least one status was explicitly set; an empty map gives false.
        for (ConsentStatus s : statuses.values()) if (s != ConsentStatus.UNINITIALIZED) return true;
        return false;
    }

    private ConsentStatus status(ConsentType type) {
        ConsentStatus s = statuses.get(type);
        return s == null ? ConsentStatus.UNINITIALIZED : s;
    }

    /** "source;ad;analytics" with the statuses' codes, as kept in the preferences. */
    public String serialize() {
        // For example, source 30 with ad granted and analytics unset gives "30;1-".
        return source + ";" + status(ConsentType.AD_STORAGE).code + status(ConsentType.ANALYTICS_STORAGE).code;
    }

    public static ConsentSettings parse(String text) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        int i = text == null ? -1 : text.indexOf(';');
        // Null text, no ';', or fewer than two characters after it gives an empty map with source
        // 100; characters after the two codes are ignored.
        if (i < 0 || text.length() < i + 3) return new ConsentSettings(map, 100);
        map.put(ConsentType.AD_STORAGE, ConsentStatus.fromCode(text.charAt(i + 1)));
        map.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.fromCode(text.charAt(i + 2)));
        return new ConsentSettings(map, Integer.parseInt(text.substring(0, i)));
    }
}
