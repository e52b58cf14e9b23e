package org.threeten.bp.zone;

import java.io.InputStream;
import java.util.NavigableMap;
import java.util.Set;

/**
 * Stands in for R8's name of org.threeten.bp.zone.TzdbZoneRulesProvider (final in the library,
 * so this provider hands every question to one): rules read from a TZDB.dat stream. The static
 * c() registers a provider with the library.
 */
public final class b_2 extends ZoneRulesProvider {
    private final TzdbZoneRulesProvider provider;

    public b_2(InputStream stream) {
        provider = new TzdbZoneRulesProvider(stream);
    }

    public static void c(ZoneRulesProvider provider) {
        ZoneRulesProvider.registerProvider(provider);
    }

    @Override
    protected Set<String> provideZoneIds() {
        return provider.provideZoneIds();
    }

    @Override
    protected ZoneRules provideRules(String zoneId, boolean forCaching) {
        return provider.provideRules(zoneId, forCaching);
    }

    @Override
    protected NavigableMap<String, ZoneRules> provideVersions(String zoneId) {
        return provider.provideVersions(zoneId);
    }
}
