package app.core;

import java.io.File;

/**
 * Process-wide parts of the local store: the application context and file removal.
 */
public abstract class BaseRealmContext {
    public static android.content.Context applicationContext;

    public final DatabaseConfiguration configuration;
    public final long threadId;

    protected BaseRealmContext(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    /** Deletes the store's file; true when no file is left. */
    public static boolean deleteRealm(DatabaseConfiguration configuration) {
        synchronized (LocalDatabase.LOCK) {
            LocalDatabase.tables = null;
            File file = new File(configuration.canonicalPath);
            return !file.exists() || file.delete();
        }
    }
}
