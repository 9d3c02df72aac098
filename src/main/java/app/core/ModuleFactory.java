/*
 * Builds a fresh default module on every call, with no caching, so repeated calls return separate
 * instances.
 */
package app.core;

public class ModuleFactory implements ModuleProvider {

    @Override
    public CoreModule createCoreModule() {
        return new DefaultCoreModule();
    }

    @Override
    public DataModule createDataModule() {
        return new DefaultDataModule();
    }

    @Override
    public ViewModule createViewModule() {
        return new DefaultViewModule();
    }
}
