package app.cache;

/** The cache state of the apps' media player, held by a MultiModeTask of code 14. */
public final class CachedAppsPlayer {
}
