/*
 * Lazily creates one AppScopedService and returns that same object on every later call through the
 * static INSTANCE.
 */
package app.core;

import android.content.Context;

public final class AppSingletonHolder {
    // Lazily created from the application context.
    public AppScopedService instance;

    public static AppScopedService getInstance(Context context) {
        return INSTANCE.getOrCreate(context);
    }

    public static AppSingletonHolder INSTANCE = new AppSingletonHolder();

    public AppSingletonHolder() {
        instance = null;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is preferred when it is non-null, and the context passed on later calls is ignored.
     */
    public final synchronized AppScopedService getOrCreate(Context context) {
        if (instance == null) {
            Context athContext =
                    context.getApplicationContext() != null
                            ? context.getApplicationContext() : context;

            instance = new AppScopedService(athContext);
        }
        return instance;
    }
}
