/*
 * Migration step for RlmVehicleModel: from schema version 0 or 1, it replaces cityId with an int
 * field through a temporary new_cityId, and other versions change nothing.
 */
package app.core;

public class VehicleModelMigration implements MigrationStep {

    @Override
    public void migrate(MigrationRealm migrationRealm, long j, long j2) {
        RealmSchemaHolder realmSchema = migrationRealm.schema;
        long newVersion;
        // Version 0 is treated as 1; e.g. j = 0 gives newVersion 1, the cityId step runs, and
        // newVersion becomes 2.
        if (j == 0) {
            newVersion = j + 1;
        } else {
            newVersion = j;
        }
        long version = 1;
        if (newVersion == version) {
            // Re-create cityId as an int field
            realmSchema.get("RlmVehicleModel").addField("new_cityId", Integer.TYPE).transform(new PermissionList.Transformer() {

            }).removeField("cityId").renameField("new_cityId", "cityId");
            newVersion += version;
        }
        version = 2;
        if (newVersion < version) {
            return;
        }
        if (newVersion == version) {
        }
    }
}
