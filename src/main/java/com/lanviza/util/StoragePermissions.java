/*
 * Reports write access to external storage. On API 22 and below, permissions are granted at
 * install time, so it returns true without checking; from API 23 on, it checks the granted state.
 */
package com.lanviza.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class StoragePermissions {
    public static boolean hasStoragePermission(Activity activity) {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ||
                PackageManager.PERMISSION_DENIED != activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
