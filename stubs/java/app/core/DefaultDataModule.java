package app.core;

/**
 * Compile-only stand-in for a default DI module of an unidentified library (not served), used only
 * by the unreached orphan ModuleFactory. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class DefaultDataModule implements DataModule {
}
