package app.core;

import android.content.Context;

import java.io.File;

/**
 * Where the local store keeps its file and which schema version it expects.
 */
public class DatabaseConfiguration {
    public final String canonicalPath;
    public final long schemaVersion;
    public final MigrationStep migration;
    public final boolean deleteIfMigrationNeeded;

    public DatabaseConfiguration(Builder builder) {
        this.canonicalPath = new File(builder.directory, builder.fileName).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteIfMigrationNeeded = builder.deleteIfMigrationNeeded;
    }

    public static class Builder {
        public File directory;
        public String fileName = "default.realm";
        public long schemaVersion;
        public MigrationStep migration;
        public String assetFilePath;
        public boolean deleteIfMigrationNeeded;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call LocalDatabase.init(context) before building a configuration.");
            }
            this.directory = context.getFilesDir();
        }

        public DatabaseConfiguration build() {
            return new DatabaseConfiguration(this);
        }
    }
}
