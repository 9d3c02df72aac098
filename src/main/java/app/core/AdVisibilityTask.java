/*
 * Records one ad becoming visible, and runs as a Runnable on the tracker's worker thread. Repeat
 * sightings are counted per ad id in visibleAdCounts. For a new id, the timestamp is stored in
 * adStartTimes. When no ads are tracked yet, the timestamp also becomes firstAdTime.
 */
package app.core;

import java.util.Map;
import com.google.android.gms.common.internal.Preconditions;

public final class AdVisibilityTask implements Runnable {
   public AdExposureTracker tracker;

   public String adId;

   public long timestamp;

   public AdVisibilityTask(AdExposureTracker t, String id, long time) {
      this.tracker = t;
      this.adId = id;
      this.timestamp = time;
   }

   @Override
   public final void run() {
      AdExposureTracker tracker = this.tracker;
      String adId = this.adId;
      long timestamp = this.timestamp;
      tracker.checkOnWorkerThread();
      Preconditions.checkNotEmpty(adId);
      if (tracker.visibleAdCounts.isEmpty()) {
         tracker.firstAdTime = timestamp;
      }
      Integer count = tracker.visibleAdCounts.get(adId);
      Map target;
      Number value;
      if (count != null) {
         target = tracker.visibleAdCounts;
         value = count + 1;
      } else {
         // at most 100 ads are tracked at the same time
         if (tracker.visibleAdCounts.size() >= 100) {
            tracker.getLog().warning.log("Too many ads visible");
            return;
         }

         tracker.visibleAdCounts.put(adId, 1);
         // A new id gets count 1 in visibleAdCounts above and its start time through the shared
         // put below; a repeat id only has its count raised, e.g. 1 becomes 2, and its start time
         // is kept.
         target = tracker.adStartTimes;
         value = timestamp;
      }

      target.put(adId, value);
   }
}
