/*
 * Keeps one wrapped ICU bundle per base name and locale id in a shared concurrent map. Each bundle
 * is built on its first request and returned as is after that.
 */
package app.trie;

import android.icu.util.UResourceBundle;
import app.bundle.CaptureOptions;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Loads ICU resource bundles, each once per base name and locale id. */
public final class BundleLoader {
    private BundleLoader() {}

    public static final Map<String, CaptureOptions> cache = new ConcurrentHashMap<>();

    /**
     * Throws MissingResourceException when the bundle can't be found. Lookups always fall back to
     * parent locales (the public ICU API has no way to turn that off), so disableFallback must be false.
     */
    public static Object load(ClassLoader loader, String baseName, String localeId, boolean disableFallback) {
        // computeIfAbsent builds each entry at most once, even under concurrent calls. A lookup
        // that throws stores nothing, so a later call tries again. Keys look like "base/en_US".
        // loader and disableFallback are not part of the key, so a call with another loader gets
        // the bundle already cached.
        return cache.computeIfAbsent(baseName + '/' + localeId, k ->
                new CaptureOptions(UResourceBundle.getBundleInstance(baseName, localeId, loader)));
    }
}
