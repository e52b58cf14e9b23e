package org.threeten.bp.zone;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for R8's name of org.threeten.bp.zone.ZoneRulesInitializer: a() registers the zone
 * rule providers; a and b are the library's own flags, whether rules were initialized and which
 * initializer is installed, so an initializer put into b is the one the library runs.
 */
public abstract class f_2 extends ZoneRulesInitializer {
    public static final AtomicBoolean a = (AtomicBoolean) libraryField("INITIALIZED");
    @SuppressWarnings("unchecked")
    public static final AtomicReference<ZoneRulesInitializer> b = (AtomicReference<ZoneRulesInitializer>) libraryField("INITIALIZER");

    public abstract void a();

    @Override
    protected final void initializeProviders() {
        a();
    }

    private static Object libraryField(String name) {
        try {
            Field field = ZoneRulesInitializer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("threetenbp without ZoneRulesInitializer." + name, e);
        }
    }
}
