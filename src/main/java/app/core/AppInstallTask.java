/*
 * Handles an app install: it first wipes everything stored for the app id in the analytics store,
 * then gathers package details and passes them to the service's recordInstall. The wipe sits
 * inside one try, so a database error is only logged and the install is still recorded. Package
 * details come from the platform package manager. When that manager is missing or the package
 * cannot be found, recordInstall receives null instead of install data.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import com.google.android.gms.common.internal.Preconditions;

public final class AppInstallTask implements Runnable {
    public ParcelableData data;

    public MeasurementHost host;

    public AppInstallTask(MeasurementHost measurementHost, ParcelableData parcelableData) {
        this.host = measurementHost;
        this.data = parcelableData;
    }

    @Override
    public final void run() {
        this.host.service.checkReady();
        AppService appService = this.host.service;
        ParcelableData parcelableData = this.data;
        appService.getStore().resetApp(parcelableData.id);
        AnalyticsStore store = appService.getStore();
        String appId = parcelableData.id;
        // An empty app id fails here, before any row is deleted.
        Preconditions.checkNotEmpty(appId);
        store.checkThread();
        store.checkInitialized();
        try {
            SQLiteDatabase database = store.getDatabase();
            String[] whereArgs = {appId};
            // Rows for this app id are removed from eight tables and the counts summed: 1 app row
            // plus 40 events and nothing else gives 41, while a total of zero logs nothing.
            int deleted = database.delete("apps", "app_id=?", whereArgs)
                    + database.delete("events", "app_id=?", whereArgs)
                    + database.delete("user_attributes", "app_id=?", whereArgs)
                    + database.delete("conditional_properties", "app_id=?", whereArgs)
                    + database.delete("raw_events", "app_id=?", whereArgs)
                    + database.delete("raw_events_metadata", "app_id=?", whereArgs)
                    + database.delete("queue", "app_id=?", whereArgs)
                    + database.delete("audience_filter_values", "app_id=?", whereArgs);
            if (deleted > 0) {
                store.getLog().verbose.log("Reset analytics data. app, records", appId, Integer.valueOf(deleted));
            }
        } catch (SQLiteException e) {
            // The failure is logged and swallowed, so the install below is still recorded even if
            // some tables kept their rows.
            store.getLog().error.log("Error resetting analytics data. appId, error", AppComponent.forLog(appId), e);
        }
        Context context = appService.context;
        String installedAppId = parcelableData.id;
        String name = parcelableData.name;
        boolean enabled = parcelableData.enabled;
        boolean flagged = parcelableData.flagged;
        // Keeps this text unless a non-empty label is found; it is used only in the not-found log
        // line.
        String appName = "Unknown";
        PackageManager packageManager = context.getPackageManager();
        ParcelableData installData;
        if (packageManager != null) {
            String installerPackageName;
            try {
                installerPackageName = packageManager.getInstallerPackageName(installedAppId);
            } catch (IllegalArgumentException e) {
                // A rejected package name falls back to Unknown instead of ending the task.
                appService.getLog().error.log("Error retrieving installer package name. appId", AppComponent.forLog(installedAppId));
                installerPackageName = "Unknown";
            }
            // A null installer is reported as manual_install, and the one matching installer name
            // is sent as an empty string.
            if (installerPackageName == null) {
                installerPackageName = "manual_install";
            } else if ("com.android.vending".equals(installerPackageName)) {
                installerPackageName = "";
            }
            int versionCode;
            String versionName;
            try {
                PackageInfo packageInfo = AppSingletonHolder.getInstance(context).instance.getPackageManager().getPackageInfo(installedAppId, 0);
                // A null result keeps Unknown and Integer.MIN_VALUE as the version name and code.
                if (packageInfo != null) {
                    CharSequence label = AppSingletonHolder.getInstance(context).getApplicationLabel(installedAppId);
                    if (!TextUtils.isEmpty(label)) {
                        appName = label.toString();
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package ends the task after recording a null install, so no install
                // data is built.
                appService.getLog().error.log("Error retrieving newly installed package info. appId, appName", AppComponent.forLog(installedAppId), appName);
                appService.recordInstall(null);
                return;
            }
            installData = new ParcelableData(installedAppId, name, versionName, versionCode, installerPackageName, 11720L,
                    appService.getSettings().valueFor(context, installedAppId), null, enabled, false, "", 0L, 0L, 0, flagged);
            appService.recordInstall(installData);
            return;
        }
        // Without a package manager no details can be read, so the install is recorded as null.
        appService.getLog().error.log("PackageManager is null, can not log app install information");
        installData = null;
        appService.recordInstall(installData);
    }
}
