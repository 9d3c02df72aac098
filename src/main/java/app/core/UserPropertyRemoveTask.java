/*
 * Deletes one user property for an app on the app service's worker thread. It prepares the service
 * and checks the thread and started state. It then either only syncs the app metadata, or syncs it
 * and deletes the property inside one database transaction.
 */
package app.core;

import android.text.TextUtils;

public final class UserPropertyRemoveTask implements Runnable {
   public MeasurementHost service;

   public ParcelRecord userProperty;

   public ParcelableData metadata;

   public UserPropertyRemoveTask(MeasurementHost host, ParcelRecord record, ParcelableData data) {
      this.service = host;
      this.userProperty = record;
      this.metadata = data;
   }

   @Override
   public final void run() {
      this.service.app.prepare();
      AppService app = this.service.app;
      ParcelRecord property = this.userProperty;
      ParcelableData data = this.metadata;
      app.getScheduler().assertOnWorkerThread();
      app.checkStarted();
      // Metadata without a name is ignored entirely.
      if (!TextUtils.isEmpty(data.name)) {
         // When the metadata is not enabled, no property is removed; only the metadata is synced.
         if (!data.enabled) {
            app.syncAppMetadata(data);
         } else {
            app.getLog().debug.log("Removing user property", app.getLogFormatter().formatUserProperty(property.name));
            app.getDatabase().beginTransaction();

            // setTransactionSuccessful is reached only if both the sync and the delete return
            // normally; endTransaction runs in finally, so the transaction is closed either way.
            try {
               app.syncAppMetadata(data);
               app.getDatabase().deleteUserProperty(data.id, property.name);
               app.getDatabase().setTransactionSuccessful();
               app.getLog().debug.log("User property removed", app.getLogFormatter().formatUserProperty(property.name));
            } finally {
               app.getDatabase().endTransaction();
            }
         }
      }
   }
}
