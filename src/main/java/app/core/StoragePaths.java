/*
 * Derives storage directory paths from a root directory and the app's cache directory.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StoragePaths {

  public final String rootDir;

  public final String sdkDir;

  public final String cacheDir;

  public final String internalCacheDir;

  public StoragePaths(final String rootDirPath, final boolean legacy, String baiduFolderName, Context context) {
    this.rootDir = rootDirPath;
    // cacheDir here sits under sdkDir, while the one-argument constructor uses the app cache
    // instead and leaves internalCacheDir empty.
    this.sdkDir = this.rootDir + File.separator + "BaiduMapSDKNew";
    this.cacheDir = sdkDir + File.separator + "cache";
    this.internalCacheDir = context.getCacheDir().getAbsolutePath();
  }

  public StoragePaths(final Context context) {
    this.rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    this.sdkDir = this.rootDir + File.separator + "BaiduMapSDKNew";
    this.cacheDir = context.getCacheDir().getAbsolutePath();
    this.internalCacheDir = "";
  }

  public String getSdkDir() {
    return this.rootDir + File.separator + "BaiduMapSDKNew";
  }

  @Override
  public boolean equals(final Object obj) {
    // Only rootDir is compared, so objects built by the two constructors on the same root are
    // equal even though their cache paths differ.
    return obj != null && StoragePaths.class.isInstance(obj) && this.rootDir.equals(((StoragePaths) obj).rootDir);
  }
}
