package app.core;

import android.content.Context;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

/**
 * Compile-only stand-in for the package-manager wrapper that AppSingletonHolder names: the served
 * PackageManagerWrapper with its context as a public field instance, which AppInstallTask of the
 * unreached GA cluster reads. AppSingletonHolder is reached only from AppInstallTask; nothing in
 * the app reaches it.
 */
public class AppScopedService extends PackageManagerWrapper {
  public Context instance;

  public AppScopedService(Context context) {
    super(context);
  }
}
