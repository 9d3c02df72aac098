package app.core;

/**
 * Compile-only stand-in for a location request key of an unidentified library (not served), used
 * only by the unreached orphan LocationTracker. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class LocationRequestKey {
}
