package app.core;

import java.util.Map;

/**
 * Compile-only stand-in for the measurement service's internal ad-exposure tracker, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * AdExposureEndTask and AdVisibilityTask. Members are the ones those files use; nothing in the app
 * reaches it.
 */
public class AdExposureTracker extends MeasurementComponent {
  public Map<String, Integer> visibleAdCounts;
  public Map<String, Long> adStartTimes;
  public Map<String, Integer> exposureCounts;
  public Map<String, Long> startTimes;
  public long firstAdTime;
  public long firstExposureTime;

  public MeasurementService getMeasurementService() {
    return null;
  }

  public void trackAdUnit(String adUnitId, long duration, UserPropertyDetails details) {
  }

  public void trackFirstExposure(long duration, UserPropertyDetails details) {
  }
}
