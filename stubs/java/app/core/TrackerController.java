package app.core;

/**
 * Compile-only stand-in for the tracker controller of an unidentified library (not served), used
 * only by the unreached orphan TrackerManager. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public interface TrackerController {
  void init();

  void reset();

  boolean isReady();
}
