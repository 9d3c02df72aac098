package app.core;

import android.app.PendingIntent;

import com.google.android.gms.location.LocationRequest;

/**
 * Compile-only stand-in for the Play services location call (obfuscated there) that the unreached
 * LocationApiHelper runs. Nothing in the app reaches it.
 */
public class RequestLocationUpdatesCall extends StatusApiResult {
  public RequestLocationUpdatesCall(ClientCallbacks client, LocationRequest request, PendingIntent pendingIntent) {
    super(client);
  }
}
