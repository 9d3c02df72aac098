package app.core;

/**
 * What a {@link MigrationStep} works on.
 */
public class MigrationRealm {
    public final RealmSchemaHolder schema;

    public MigrationRealm(RealmSchemaHolder schema) {
        this.schema = schema;
    }
}
