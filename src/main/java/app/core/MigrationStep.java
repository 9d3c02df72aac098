package app.core;

/**
 * Schema migration run when a stored file has an older schema version than the configuration.
 */
public interface MigrationStep {
    void migrate(MigrationRealm realm, long oldVersion, long newVersion);
}
