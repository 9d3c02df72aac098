package com.google.android.gms.iid;

import android.os.IBinder;

/**
 * Compile-only stand-in for com.google.android.gms.iid.MessengerCompat of play-services-iid (not
 * served), built by the unreached app.core.MessengerCreator (a copy of its Parcelable creator).
 * Members are the ones that file calls; nothing in the app reaches it.
 */
public class MessengerCompat {
  public final IBinder binder;

  public MessengerCompat(IBinder binder) {
    this.binder = binder;
  }
}
