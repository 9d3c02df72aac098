package app.core;

import android.os.Looper;

/**
 * Compile-only stand-in for Play services' API handle (served only under other member names) that
 * the unreached ConnectionlessApiException wraps. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class ApiHandle<O> {
  public Looper looper;

  public void execute(Object call) {
  }
}
