package app.cache;

/** The cache state of the apps' search, held by a MultiModeTask of code 15. */
public final class CachedAppsSearcher {
}
