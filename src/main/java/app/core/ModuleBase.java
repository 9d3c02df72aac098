package app.core;

import java.util.Set;

public abstract class ModuleBase extends AppModule {
    /**
     * Subclasses list the Realm model classes they contribute.
     */
    public abstract Set<Class<?>> realmModelClasses();

    public ManagerRetriever.Factory getConfiguration() {
        // There is no configuration factory by default.
        return null;
    }

}
