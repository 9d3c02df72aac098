package app.core;

import java.util.List;

/**
 * Receives the outcome of a runtime permission request made through
 * AppUtils.requestPermissionsCompat.
 */
public interface PermissionCallbacks {

  void onPermissionsGranted(int requestCode, List<String> perms);

  void onPermissionsDenied(int requestCode, List<String> perms);
}
