package app.core;

/**
 * Stand-in for the do-nothing tracker of an unidentified (unserved) tracking library: the type of
 * AppUtils.networkState. Nothing calls a member on it.
 */
public class NoopTracker implements Tracker {
}
