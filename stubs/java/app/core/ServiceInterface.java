package app.core;

/**
 * Compile-only stand-in for the binder interface a late service connection hands over, used only
 * by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ReconnectTask. Members are the ones those files use; nothing in the app reaches it.
 */
public interface ServiceInterface {
}
