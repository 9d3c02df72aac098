package app.core;

/**
 * Compile-only stand-in for Bugsnag's package-private before-send-session callback
 * (bugsnag-android-core), called by the unreached EventDeliveryTask. Nothing in the app reaches it.
 */
public interface DeliveryListener {
  void onDelivery(DeliveryPayload payload);
}
