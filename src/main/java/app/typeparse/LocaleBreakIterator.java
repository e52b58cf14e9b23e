/*
 * Abstract break iterator whose static getInstance hands out a separate copy of an iterator for a
 * locale and kind. It first checks a per-kind soft-reference slot holding the last locale and
 * iterator pair. On a miss it either creates the iterator directly through BreakIteratorProvider
 * or, when the provider registry has extra factories, tries ever shorter locale descriptors
 * against the registry cache and factories under the registry read lock. The result is remembered
 * in the per-kind slot as a clone, and subclasses supply text navigation through the abstract
 * first, last, following, getText and setText.
 */
package app.typeparse;

import app.camera2.ContextHolder;
import app.trie.CloneException;
import app.trie.LocaleId;
import app.ui.pickers.UnitSpec;
import j$.util.concurrent.ConcurrentHashMap;
import app.icu.CacheSlot;
import app.icu.CachedReference;
import app.icu.ResultEntry;
import app.icu.ServiceRegistry;
import app.icu.SystemFlags;

import java.lang.ref.SoftReference;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LocaleBreakIterator implements Cloneable {
    /**
     * Filled lazily in getInstance by instantiating BreakIteratorProvider reflectively; the shown
     * code only tests it for null.
     */
    public static ListSelectionListener instanceCache;
    public static final boolean debugEnabled = SystemFlags.isEnabled("breakiterator");
    /**
     * One slot per iterator kind, so kind must be 0 to 4 or the array access throws
     * ArrayIndexOutOfBoundsException; each slot keeps only the most recent locale for that kind.
     */
    public static final CacheSlot[] localeCache = new CacheSlot[5];

    public abstract int first();

    public abstract CharacterIterator getText();

    public abstract int last();

    public abstract int following(int offset);

    public abstract void setText(CharacterIterator characterIterator);

    /**
     * A null locale is rejected before any cache work.
     */
    public static LocaleBreakIterator getInstance(LocaleId locale, int kind) {
        if (locale == null) {
            throw new NullPointerException("Specified locale is null");
        } else
        {
            CacheSlot cacheRef = localeCache[kind];
            LocaleBreakIterator obj;
            // A hit needs the soft reference to still hold the pair and the stored locale to be
            // equal; the stored iterator is cloned so the caller gets its own copy, not the cached
            // object.
            if (cacheRef != null) {
                BaseDialogFragment cacheEntry = (BaseDialogFragment)cacheRef.get();
                if (cacheEntry != null) {
                    if (cacheEntry.locale.equals(locale)) {
                        return (LocaleBreakIterator)cacheEntry.iterator.clone();
                    }
                }
            }

            // MissingResourceException passes through unchanged; any other failure is rethrown as
            // a RuntimeException carrying only the message, with the stack trace printed first
            // when debugging is on.
            if (instanceCache == null) {
                try {
                    instanceCache = (ListSelectionListener) BreakIteratorProvider.class.newInstance();
                } catch (Exception ex) {
                    if (ex instanceof MissingResourceException) {
                        throw (MissingResourceException) ex;
                    }

                    if (debugEnabled) {
                        ex.printStackTrace();
                    }
                    throw new RuntimeException(ex.getMessage());
                }
            }

            ServiceRegistry registry = BreakIteratorProvider.registry;
            // When the registry holds only its default factories, the provider builds the iterator
            // directly and the descriptor search is skipped.
            if (registry.factories.size() == registry.defaultSize) {
                obj = BreakIteratorProvider.create(locale, kind);
            } else {
                LocaleId[] actualLocales = new LocaleId[1];
                UnitSpec key = new UnitSpec();
                key.titleResId = kind;
                String localeId = locale.id;
                // Splits the id into a base and a variant starting at '@'. A null or "root" id
                // searches with an empty id; an id starting "root@" keeps only the "@..." variant
                // with no fallback; any other id keeps itself, records the '@' index or -1, and
                // falls back to the empty id last.
                if (localeId != null && !localeId.equalsIgnoreCase("root")) {
                    int at = localeId.indexOf('@');
                    if (at != 4 || !localeId.regionMatches(true, 0, "root", 0, 4)) {
                        key.extra = localeId;
                        key.selectedValue = at;
                        localeId.equals("");
                        key.fallback = "";
                    } else {
                        key.extra = localeId.substring(4);
                        key.selectedValue = 0;
                        key.fallback = null;
                    }
                } else {
                    key.extra = "";
                    key.fallback = null;
                }
                int varStart = key.selectedValue;
                // view is the base without the variant, e.g. "en_US@x" gives at 5 and view
                // "en_US"; the search shortens view while extra keeps the full id for the variant.
                key.view = varStart == -1 ? (String) key.extra : ((String) key.extra).substring(0, varStart);
                String[] actualIds = new String[1];
                ContextHolder lockHolder = registry.lock;
                ArrayList factories = registry.factories;
                Object service = null;
                if (factories.size() != 0) {
                    boolean debug = ServiceRegistry.debug;
                    String serviceName = registry.name;
                    if (debug) {
                        System.out.println("Service: " + serviceName + " key: " + (String) key.extra);
                    }
                    boolean found = false;
                    try {
                        ((ReentrantReadWriteLock) lockHolder.value).readLock().lock();
                        Map cache = registry.cache;
                        // A fresh map is used when the registry has none; it is published to the
                        // registry only if an entry gets stored.
                        if (cache == null) {
                            if (debug) {
                                System.out.println("Service " + serviceName + " cache was empty");
                            }
                            cache = new ConcurrentHashMap<>();
                        }
                        int factoryCount = factories.size();
                        int debugIndex = 0;
                        ArrayList<String> descriptors = null;
                        boolean putInCache = false;
                        ResultEntry entry = null;
                        // Each pass forms a descriptor from the current view, checks the cache,
                        // then asks the factories; on a full miss view is shortened and the loop
                        // repeats until a hit or no shorter id is left.
                        search: while (true) {
                            // Cache descriptor: optional kind, '/', current id and variant.
                            String descriptor = (String) key.view;
                            if (descriptor != null) {
                                StringBuilder builder = new StringBuilder();
                                int keyKind = key.titleResId;
                                if (keyKind != -1) {
                                    builder.append(Integer.toString(keyKind));
                                }
                                builder.append('/');
                                builder.append(descriptor);
                                int variantStart = key.selectedValue;
                                if (variantStart != -1) {
                                    String primary = (String) key.extra;
                                    builder.append(primary.substring(variantStart, primary.length()));
                                }
                                descriptor = builder.toString();
                            }
                            if (debug) {
                                System.out.println(serviceName + "[" + debugIndex + "] looking for: " + descriptor);
                                debugIndex++;
                            }
                            // A hit on the first descriptor leaves putInCache false, so nothing is
                            // written back; later hits also store the earlier misses.
                            entry = (ResultEntry) cache.get(descriptor);
                            if (entry != null) {
                                if (debug) {
                                    System.out.println(serviceName + " found with descriptor: " + descriptor);
                                }
                                break;
                            }
                            if (debug) {
                                System.out.println("did not find: " + descriptor + " in cache");
                            }
                            for (int index = 0; index < factoryCount; index++) {
                                ResourceBreakFactory factory = (ResourceBreakFactory) factories.get(index);
                                if (debug) {
                                    System.out.println("trying factory[" + index + "] " + factory.toString());
                                }
                                // The factory reads key.view, so each pass asks about the
                                // currently shortened id.
                                LocaleBreakIterator created = ResourceBreakFactory.createIterator(key);
                                if (created != null) {
                                    entry = new ResultEntry(descriptor, created);
                                    if (debug) {
                                        System.out.println(serviceName + " factory supported: " + descriptor
                                                + ", caching");
                                    }
                                    putInCache = true;
                                    break search;
                                }
                                if (debug) {
                                    System.out.println("factory did not support: " + descriptor);
                                }
                            }
                            if (descriptors == null) {
                                descriptors = new ArrayList<>(5);
                            }
                            // Each descriptor that missed is kept so it can later map to the entry
                            // finally found.
                            descriptors.add(descriptor);
                            putInCache = true;
                            // Fall back to a shorter id, then to the fallback id.
                            int underscore = ((String) key.view).lastIndexOf('_');
                            if (underscore != -1) {
                                while (true) {
                                    int previous = underscore - 1;
                                    if (previous < 0 || ((String) key.view).charAt(previous) != '_') {
                                        break;
                                    }
                                    underscore = previous;
                                }
                                key.view = ((String) key.view).substring(0, underscore);
                            } else {
                                String fallback = (String) key.fallback;
                                if (fallback == null) {
                                    key.view = null;
                                    break;
                                }
                                key.view = fallback;
                                if (fallback.length() == 0) {
                                    key.fallback = null;
                                } else {
                                    key.fallback = "";
                                }
                            }
                        }
                        // The entry is stored under its own descriptor and under every missed one,
                        // so a later request for "1/de_AT" hits directly even when the entry came
                        // from "1/de".
                        if (entry != null) {
                            String actualDescriptor = entry.descriptor;
                            if (putInCache) {
                                if (debug) {
                                    System.out.println("caching '" + actualDescriptor + "'");
                                }
                                cache.put(actualDescriptor, entry);
                                if (descriptors != null) {
                                    for (String alias : descriptors) {
                                        if (debug) {
                                            System.out.println(serviceName + " adding descriptor: '" + alias
                                                    + "' for actual: '" + actualDescriptor + "'");
                                        }
                                        cache.put(alias, entry);
                                    }
                                }
                                registry.cache = cache;
                            }
                            // The descriptor is reduced to a locale id: a leading slash is dropped
                            // here, and further down everything up to the first remaining slash
                            // goes, so "1/de" yields "de".
                            if (actualDescriptor.indexOf("/") == 0) {
                                actualIds[0] = actualDescriptor.substring(1);
                            } else {
                                actualIds[0] = actualDescriptor;
                            }
                            if (debug) {
                                System.out.println("found in service: " + serviceName);
                            }
                            service = entry.service;
                            found = true;
                        }
                    } finally {
                        ((ReentrantReadWriteLock) lockHolder.value).readLock().unlock();
                    }
                    // Any path that leaves found false yields no service.
                    if (!found) {
                        if (debug) {
                            System.out.println("not found in service: " + serviceName);
                        }
                        service = null;
                    }
                }
                if (service != null) {
                    int slash = actualIds[0].indexOf("/");
                    if (slash >= 0) {
                        actualIds[0] = actualIds[0].substring(slash + 1);
                    }
                    actualLocales[0] = new LocaleId(actualIds[0]);
                }
                obj = (LocaleBreakIterator) service;
                LocaleId actualLocale = actualLocales[0];
                if ((actualLocale == null) != (actualLocale == null)) {
                    throw new IllegalArgumentException();
                }
            }

            // The slot stores a clone while the caller receives obj itself, so the cached object
            // is not the one handed out.
            BaseDialogFragment newHolder = new BaseDialogFragment();
            newHolder.locale = locale;
            newHolder.iterator = (LocaleBreakIterator)obj.clone();
            CachedReference newRef = new CachedReference();
            newRef.ref = new SoftReference<>(newHolder);
            localeCache[kind] = newRef;
            return obj;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new CloneException(ex);
        }

        return obj;
    }
}
