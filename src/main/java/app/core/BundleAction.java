/*
 * Wraps a Bundle as a one-item entry: registering it hands the stored bundle straight to the
 * host's delegate, whatever context is passed.
 */
package app.core;

import android.os.Bundle;

public final class BundleAction implements ItemRegistry {

  public ActionDispatcher host;

  public Bundle arguments;

  public BundleAction(ActionDispatcher host, Bundle arguments) {
    this.host = host;
    this.arguments = arguments;
  }

  @Override
  public final void register(ActionContext actionContext) {
    this.host.delegate.handleBundle(this.arguments);
  }

  @Override
  public final int size() {
    return 1;
  }
}
