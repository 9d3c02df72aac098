/*
 * Receives Firebase instance-id token refresh callbacks and only hands them to the base service.
 */
package com.melrivio.carshare.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class AppInstanceIdService extends FirebaseInstanceIdService {
  @Override
  public final void onTokenRefresh() {
    super.onTokenRefresh();
  }
}
