/*
 * Closes one exposure of an ad unit on the shared tracker. It lowers that unit's open count; at
 * zero it reports the unit's time since its own start, and if no unit is left open it reports the
 * time since the first exposure and clears that start.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class AdExposureEndTask implements Runnable {
  public AdExposureTracker tracker;
  public String adUnitId;
  public long timestamp;

  @Override
  public final void run() {
    // Requires an initialized tracker and a non-empty ad unit id before any map is read.
    tracker.checkInitialized();
    Preconditions.checkNotEmpty(adUnitId);
    Integer count = tracker.exposureCounts.get(adUnitId);
    if (count != null) {
      UserPropertyDetails userProperties = tracker.getMeasurementService().getUserProperties();
      // A count of 2 becomes 1 and is stored back with nothing reported; only a count of 1 reaches
      // zero and triggers reporting.
      int valueOf = count - 1;
      if (valueOf == 0) {
        tracker.exposureCounts.remove(adUnitId);
        Long startTime = tracker.startTimes.get(adUnitId);
        if (startTime == null) {
          tracker.getLogger().error.log("First ad unit exposure time was never set");
        } else {
          // With timestamp 5000 and start 2000, a duration of 3000 is passed to trackAdUnit.
          long j = timestamp - startTime;
          tracker.startTimes.remove(adUnitId);
          tracker.trackAdUnit(adUnitId, j, userProperties);
        }
        if (tracker.exposureCounts.isEmpty()) {
          long firstExposureTime = tracker.firstExposureTime;
          if (firstExposureTime == 0L) {
            tracker.getLogger().error.log("First ad exposure time was never set");
          } else {
            tracker.trackFirstExposure(timestamp - firstExposureTime, userProperties);
            // Resetting to 0 is what the check above treats as unset, so the next first exposure
            // starts a fresh total.
            tracker.firstExposureTime = 0L;
          }
        }
      } else {
        tracker.exposureCounts.put(adUnitId, valueOf);
      }
    } else {
      tracker.getLogger().error.log("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
    }
  }

  public AdExposureEndTask(final AdExposureTracker tracker, final String adUnitId, final long timestamp) {
    this.tracker = tracker;
    this.adUnitId = adUnitId;
    this.timestamp = timestamp;
  }

}
