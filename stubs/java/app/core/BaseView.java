package app.core;

/**
 * Compile-only stand-in for the MVP view base of an unidentified library (not served), used only
 * by the unreached orphan ActivityView. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public interface BaseView<P> {
}
