package app.core;

import android.os.Bundle;

/**
 * Compile-only stand-in for the action host of an unidentified library (not served), used only by
 * the unreached orphan BundleAction. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class ActionDispatcher {
  public Delegate delegate;

  /** Receives the bundles passed on. */
  public interface Delegate {
    void handleBundle(Bundle bundle);
  }
}
