/*
 * Wraps a locale id string. The factories take ULocale's name for a given Java Locale or for the
 * ICU default. baseName strips keywords from an id without building an instance. toString gives
 * the id back unchanged, so an instance can stand in directly as a string.
 */
package app.trie;

import android.icu.util.ULocale;
import java.util.Locale;

/** An ICU locale by its id (e.g. "en_US"). */
public final class MeasurementClient {
    public final String id;

    public MeasurementClient(String id) {
        this.id = id;
    }

    public static MeasurementClient forLocale(Locale locale) {
        return new MeasurementClient(ULocale.forLocale(locale).getName());
    }

    public static MeasurementClient getDefault() {
        return new MeasurementClient(ULocale.getDefault().getName());
    }

    /** The id without keywords: "de_DE@collation=phonebook" gives "de_DE". */
    public static String baseName(String id) {
        return ULocale.getBaseName(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
