package app.core;

import java.io.File;
import java.util.List;

/**
 * Compile-only stand-in for Bugsnag's session payload (bugsnag-android-core, not public there)
 * that the unreached EventDeliveryTask sends. Nothing in the app reaches it.
 */
public class DeliveryPayload {
  public DeliveryPayload(SessionRecord session, List<File> files, String apiKey, Object sessionInfo) {
  }
}
