package app.core;

/**
 * Compile-only stand-in for an action context of an unidentified library (not served), used only
 * by the unreached orphan ItemRegistry and BundleAction. Members are the ones its callers use;
 * nothing in the app reaches it.
 */
public class ActionContext {
}
