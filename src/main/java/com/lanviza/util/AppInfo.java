/*
 * Reads facts about the running app's own package through PackageManager: installer, version code
 * and name, requested permissions, icon, declared activities, a label for any named package, and
 * whether an activity class resolves. Most methods get the package name from getPackageName, which
 * goes through the application context, then query PackageManager. Several swallow failures and
 * return 0, null or an empty list instead of throwing. getAppIcon briefly switches the app's
 * Resources to extra-high density to load a sharper icon, then puts the earlier settings back.
 */
package com.lanviza.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppInfo {
    /**
     * Returns null when the platform reports no installer or when the lookup throws, since every
     * Throwable is swallowed.
     */
    public static String getInstallerName(Context context) {
        String installerPackageName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
        } catch (Throwable t) {
        }
        return installerPackageName;
    }

    /**
     * Yields 0 if the package lookup fails, so 0 also stands for a version that could not be read.
     */
    public static int getVersionCode(Context context) {
        int result = 0;
        try {
            PackageManager pm = context.getPackageManager();
            String appPackageName = getPackageName(context);
            PackageInfo pi = pm.getPackageInfo(appPackageName, 0);
            result = pi.versionCode;
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Returns null on any failure.
     */
    public static String getVersionName(Context context) {
        String result = null;
        try {
            PackageManager pm = context.getPackageManager();
            String appPackageName = getPackageName(context);
            PackageInfo pi = pm.getPackageInfo(appPackageName, 0);
            result = pi.versionName;
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * Always returns a list, never null: it is empty when requestedPermissions is null or the
     * lookup throws. The list comes from Arrays.asList, so it is fixed-size and cannot be added
     * to.
     */
    public static List getRequestedPermissions(Context context) {
        String[] permissions = new String[]{};
        try {
            PackageManager pm = context.getPackageManager();
            String appPackageName = getPackageName(context);
            permissions = pm.getPackageInfo(appPackageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Throwable e) {
        }
        return Arrays.asList(permissions == null ? new String[]{} : permissions);
    }

    /**
     * Goes through the application context, so any Context of the app gives the same name.
     */
    public static String getPackageName(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getPackageName();
    }

    /**
     * Returns null if the package cannot be found; other exceptions are not caught here.
     */
    public static Drawable getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        Drawable d = null;
        try {
            info = pm.getApplicationInfo(getPackageName(context), 0);

            Resources resources = pm.getResourcesForApplication(info);

            // change new density, store old display metrics and configuration change
            Configuration oldConfiguration = new Configuration(resources.getConfiguration());
            // The current metrics and configuration are copied before anything changes, so the
            // exact earlier values can be reapplied after the icon is loaded.
            DisplayMetrics oldDisplayMetrics = new DisplayMetrics();
            oldDisplayMetrics.setTo(resources.getDisplayMetrics());
            // Density is raised in both the metrics and the configuration before
            // updateConfiguration, so getDrawable picks the extra-high density variant of the icon
            // resource.
            DisplayMetrics newDisplayMetrics = resources.getDisplayMetrics();
            newDisplayMetrics.densityDpi = DisplayMetrics.DENSITY_XHIGH;
            Configuration newConfiguration = new Configuration(resources.getConfiguration());
            newConfiguration.densityDpi = DisplayMetrics.DENSITY_XHIGH;
            resources.updateConfiguration(newConfiguration, newDisplayMetrics);

            // get icon with high density
            d = resources.getDrawable(info.icon);

            // restore previous density
            resources.updateConfiguration(oldConfiguration, oldDisplayMetrics);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return d;
    }

    /**
     * Returns the class names of the app's declared activities in the order PackageManager reports
     * them. Any exception, including one from a null activities array, ends the scan, and the
     * names collected so far are returned (none in the null case).
     */
    public static List getActivityNames(Context context) {
        List names = new ArrayList();
        try {
            String appPackageName = getPackageName(context);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
            for (ActivityInfo info : pinfo.activities) {
                names.add(info.name);
            }
        } catch (Exception ignore) {
        }
        return names;
    }

    /**
     * Works for any installed package named by the caller, not only this app. Returns null when
     * the package is absent or the label cannot be read.
     */
    public static String getAppLabel(PackageManager mPackageManager, String packageName) {
        try {
            ApplicationInfo ai = mPackageManager.getApplicationInfo(packageName, 0);
            return mPackageManager.getApplicationLabel(ai).toString();
        } catch (Throwable e) {
            // ignore
            return null;
        }
    }

    /**
     * True when at least one activity matches an explicit intent for the class under
     * MATCH_DEFAULT_ONLY. Exceptions from the query are not caught.
     */
    public static boolean isActivityDeclared(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }
}
