package app.core;

import com.bugsnag.android.DeliveryFailureException;

/**
 * Compile-only stand-in for Bugsnag's package-private default delivery (bugsnag-android-core)
 * that the unreached EventDeliveryTask sends through. Nothing in the app reaches it.
 */
public class DefaultSender {
  public void deliver(DeliveryPayload payload, SessionDelivery.Settings settings) throws DeliveryFailureException {
  }
}
