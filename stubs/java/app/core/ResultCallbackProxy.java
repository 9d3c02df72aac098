package app.core;

import android.os.IBinder;

/**
 * Compile-only stand-in for the binder proxy of the unreached ResultCallback (obfuscated in Play
 * services location), built by the unreached LocationUpdateRequest. Nothing in the app reaches it.
 */
public class ResultCallbackProxy extends RemoteServiceProxy implements ResultCallback {
  public ResultCallbackProxy(IBinder binder) {
    super(binder, null);
  }

  @Override
  public void onResult(ResultData resultData) {
  }
}
