package app.core;

/**
 * Compile-only stand-in for a cache entry of an unidentified library (not served), used only by
 * the unreached orphan ResultCache. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class CachedEntry {
}
