/*
 * Wraps a binder as a remote service proxy, passing the base class a fixed interface descriptor
 * string.
 */
package app.core;

import android.os.IBinder;

public final class AnalyticsServiceProxy extends RemoteServiceProxy implements RemoteServiceInterface {
  public AnalyticsServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.analytics.internal.IAnalyticsService");
  }
}
