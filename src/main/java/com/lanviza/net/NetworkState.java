/*
 * Caches whether the mobile and Wi-Fi networks are connected in static fields, querying
 * ConnectivityManager at most once per CHECK_INTERVAL_MS for each type. init must run first;
 * before it, the lookup throws, and that is caught and reported as false.
 */
package com.lanviza.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkState {

  public static final long CHECK_INTERVAL_MS = 1000;
  public static boolean wifiConnected, mobileConnected;
  public static long lastWifiCheck, lastMobileCheck;
  public static ConnectivityManager connectivityManager;
  public static WifiManager wifiManager;

  public static void init(ConnectivityManager connectivityManager, WifiManager wifiManager) {
    NetworkState.connectivityManager = connectivityManager;
    NetworkState.wifiManager = wifiManager;
  }

  public static boolean isMobileConnected() {
    try {
      long now = System.currentTimeMillis();

      // Within one second of the last query the cached value is returned: a query at 5000 ms
      // serves calls up to 5999 ms, and a call at 6000 ms queries again.
      if (now - lastMobileCheck < CHECK_INTERVAL_MS) {
        return mobileConnected;
      }

      lastMobileCheck = now;

      NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      mobileConnected = activeNetwork != null && activeNetwork.isConnected();
    } catch (Throwable t) {
      return false;
    }

    return mobileConnected;
  }

  public static WifiManager getWifiManager() {
    return wifiManager;
  }

  public static boolean isConnected() {
    // Short-circuits: Wi-Fi is not queried while mobile reports connected.
    return isMobileConnected() || isWifiConnected();
  }

  public static boolean isWifiConnected() {
    try {
      long now = System.currentTimeMillis();

      if (now - lastWifiCheck < CHECK_INTERVAL_MS) {
        return wifiConnected;
      }

      lastWifiCheck = now;

      NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      wifiConnected = activeNetwork != null && activeNetwork.isConnected();
    } catch (Throwable t) {
      return false;
    }

    return wifiConnected;
  }
}
