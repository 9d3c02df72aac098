/*
 * Starts and removes location updates through a client. Each method wraps its arguments in a call
 * object and returns whatever client.execute gives back, so running the call and delivering its
 * result are left to the client.
 */
package app.core;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

/**
 * 为可 访问位置服务 提供功能的 包装器 实现。
 */
public final class LocationApiHelper {

  public final PendingResultTask<Status> removeLocationUpdates(ClientCallbacks client, PendingIntent pendingIntent) {
    return client.execute(new RemoveLocationUpdatesCall(client, pendingIntent));
  }

  public final PendingResultTask<Status> requestLocationUpdates(ClientCallbacks googleApiClient, LocationRequest locationRequest,
                                                 PendingIntent pendingIntent) {
    return googleApiClient.execute(new RequestLocationUpdatesCall(googleApiClient, locationRequest, pendingIntent));
  }
}
