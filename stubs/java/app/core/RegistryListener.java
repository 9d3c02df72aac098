package app.core;

/**
 * Compile-only stand-in for a registry listener of an unidentified library (not served), used only
 * by the unreached orphan ListenerRegistry2. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public interface RegistryListener {
}
