// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (removed from firebase-iid before
// the served 19.0.0). Only what the app's AppInstanceIdService uses: a bindless Service with
// onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

  public void onTokenRefresh() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
