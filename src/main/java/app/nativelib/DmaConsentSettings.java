/*
 * Holds ad-user-data consent plus a region flag and cps text, building its stored string once in
 * the constructor; parse splits that string back.
 */
package app.nativelib;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * DMA (ad user data) consent with its source, kept in the preferences as {@link #serialized}
 * ("source;status;dmaRegion;cps"). Parsing null or malformed text gives source 100 (nothing set).
 */
public final class DmaConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;
    public final Boolean dmaRegion;
    public final String cps;
    public final String serialized;

    public DmaConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source, Boolean dmaRegion, String cps) {
        // Copies the map, so the caller's later changes alter neither this object nor its
        // serialized text.
        this.statuses = new EnumMap<>(ConsentType.class);
        this.statuses.putAll(statuses);
        this.source = source;
        this.dmaRegion = dmaRegion;
        this.cps = cps;
        ConsentStatus s = this.statuses.get(ConsentType.AD_USER_DATA);
        // For example, source 30, denied, region true and no cps give "30;0;true;"; null parts
        // become empty fields.
        this.serialized = source + ";" + (s == null ? ConsentStatus.UNINITIALIZED : s).code + ";"
                + (dmaRegion == null ? "" : dmaRegion) + ";" + (cps == null ? "" : cps);
    }

    public DmaConsentSettings(Boolean adUserData, int source, Boolean dmaRegion, String cps) {
        this(single(ConsentStatus.of(adUserData)), source, dmaRegion, cps);
    }

    private static EnumMap<ConsentType, ConsentStatus> single(ConsentStatus status) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, status);
        return map;
    }

    public static DmaConsentSettings parse(String text) {
        // Limit -1 keeps trailing empty fields, so "30;0;;" still has four parts.
        String[] parts = text == null ? new String[0] : text.split(";", -1);
        // The status field must be exactly one character; otherwise the result is the unset value
        // with source 100.
        if (parts.length < 4 || parts[1].length() != 1) return new DmaConsentSettings((Boolean) null, 100, null, null);
        try {
            // Any text other than "true", ignoring case, reads as false, not null.
            Boolean region = parts[2].isEmpty() ? null : Boolean.valueOf(parts[2]);
            return new DmaConsentSettings(single(ConsentStatus.fromCode(parts[1].charAt(0))), Integer.parseInt(parts[0]), region,
                    parts[3].isEmpty() ? null : parts[3]);
        } catch (NumberFormatException e) {
            return new DmaConsentSettings((Boolean) null, 100, null, null);
        }
    }

    /** Reads the "granted"/"denied" ad_user_data value of a launch bundle. */
    public static DmaConsentSettings fromBundle(int source, Bundle bundle) {
        return new DmaConsentSettings(ConsentSettings.readBoolean(bundle, ConsentType.AD_USER_DATA.key), source, null, null);
    }

    /** The bundle's allow_personalized_ads value ("true"/"false"), null when absent or other text. */
    public static Boolean getAdPersonalization(Bundle bundle) {
        String value = bundle.getString("allow_personalized_ads");
        // Unlike readBoolean, case is ignored here.
        if ("true".equalsIgnoreCase(value)) return Boolean.TRUE;
        if ("false".equalsIgnoreCase(value)) return Boolean.FALSE;
        return null;
    }
}
