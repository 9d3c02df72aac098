package app.core;

import android.app.PendingIntent;

/**
 * Compile-only stand-in for the Play services location call (obfuscated there) that the unreached
 * LocationApiHelper runs. Nothing in the app reaches it.
 */
public class RemoveLocationUpdatesCall extends StatusApiResult {
  public RemoveLocationUpdatesCall(ClientCallbacks client, PendingIntent pendingIntent) {
    super(client);
  }
}
