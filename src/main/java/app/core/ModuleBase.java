/*
 * Abstract Glide app module: subclasses list their model classes through realmModelClasses, and
 * getConfiguration returns null, so it supplies no request manager factory.
 */
package app.core;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class ModuleBase extends AppGlideModule {
    public abstract Set<Class<?>> realmModelClasses();

    public RequestManagerRetriever.RequestManagerFactory getConfiguration() {
        return null;
    }

}
