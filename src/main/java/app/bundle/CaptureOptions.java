/*
 * Wraps an ICU resource bundle so callers can read strings by a slash-separated path. entry is
 * built once in the constructor, as a MeasurementClient made from the name of the bundle's
 * ULocale.
 */
package app.bundle;

import android.icu.util.UResourceBundle;
import app.trie.MeasurementClient;

/** A loaded ICU resource bundle; entry.locale is the locale it was actually found for. */
public final class CaptureOptions {
    /** The class loader that holds ICU's data. */
    public static final ClassLoader loader = UResourceBundle.class.getClassLoader();

    private final UResourceBundle bundle;
    public final Entry entry;

    public CaptureOptions(UResourceBundle bundle) {
        this.bundle = bundle;
        this.entry = new Entry(new MeasurementClient(bundle.getULocale().getName()));
    }

    /**
     * The string at a slash-separated path such as "dictionaries/Thai"; the first key is also looked
     * up in parent locales. Throws MissingResourceException when it isn't there.
     */
    public String stringWithFallback(String path) {
        UResourceBundle res = bundle;
        // Each key descends one level with get, so "dictionaries/Thai" reads the dictionaries
        // table and then its Thai entry; if any level is missing, get ends the walk with
        // MissingResourceException.
        for (String key : path.split("/")) {
            res = res.get(key);
        }
        return res.getString();
    }

    public static final class Entry {
        public final Object locale;

        Entry(Object locale) {
            this.locale = locale;
        }
    }
}
