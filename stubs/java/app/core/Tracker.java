package app.core;

/**
 * Stand-in for the tracker interface of an unidentified (unserved) tracking library: the type of
 * AppUtils.sessionState, implemented by LocationTracker. Nothing calls a member on it.
 */
public interface Tracker {
}
