/*
 * Decides whether a locale id is available by looking it up in the key list of one fixed data
 * bundle, and if it is, builds the iterator through BreakIteratorProvider. The bundle index is
 * loaded with this class's loader, or a default loader when that is null, and its key names are
 * filled in once on first use.
 */
package app.typeparse;

import app.trie.LocaleId;
import app.ui.pickers.UnitSpec;
import app.icu.ResourceIndex;
import app.icu.ResourceLoader;
import app.icu.ClassLoaders;

public final class ResourceBreakFactory {

    /**
     * Set to true by the constructor and only reported by describe.
     */
    public final boolean visible;

    public ResourceBreakFactory()
    {
        visible = true;
    }

    public final String describe() {
        // Begins with Object's class-and-hash string, because no superclass overrides toString.
        StringBuilder buffer = new StringBuilder(super.toString());
        buffer.append(", visible: ");
        buffer.append(visible);

        return buffer.toString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(describe());
        sb.append(", bundle: ");
        sb.append("com/ibm/icu/impl/data/icudt73b");

        return sb.toString();
    }

    /**
     * Returns null for a null key or a view that is not a bundle key; otherwise the view with any
     * variant from extra re-attached, e.g. view "de", extra "de_AT@x" and selectedValue 5 give
     * "de@x".
     */
    public static  LocaleBreakIterator createIterator(UnitSpec key) {
        boolean result;
        if (key != null) {
            String resourceKey = (String) key.view;
            ClassLoader loader = ResourceBreakFactory.class.getClassLoader();
            if(loader == null) {
                loader = ClassLoaders.defaultLoader();
            }
            ResourceIndex index = (ResourceIndex) ResourceLoader.instance.load(
                    "com/ibm/icu/impl/data/icudt73b",
                    loader
            );
            if(index.names == null) {
                // Acquire the monitor lock only when the names have
                // not been loaded.
                synchronized (index) {
                    // Checked again under the lock so two threads that both saw null load the
                    // names only once.
                    if (index.names == null) {
                        index.names = ResourceLoader.keysOf(
                                index.loader,
                                index.path
                        );
                    }
                }
            }
            result = index.names.contains(resourceKey);
        }
        else
        {
            result = false;
        }
        if(result) {
            int titleResId = key.titleResId;
            if(key.selectedValue == -1) {
                return BreakIteratorProvider.create(
                        new LocaleId((String) key.view),
                        titleResId);
            }
            return BreakIteratorProvider.create(
                    new LocaleId(((String) key.view)
                            + ((String) key.extra).substring(key.selectedValue)), titleResId);

        }
        else {
            return null;
        }
    }
}
