package app.core;

import android.os.Bundle;
import java.util.Random;

/**
 * Compile-only stand-in for the measurement service's internal utilities, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * MeasurementService.getUtils (ConditionalPropertyClearTask) and ConfigStore.getUtils
 * (PersistedValueWriter). Members are the ones those files use; nothing in the app reaches it.
 */
public class MeasurementUtils {
  public Random getRandom() {
    return null;
  }

  public EventPayload createEvent(String name, Bundle params, String origin, long timestamp) {
    return null;
  }
}
