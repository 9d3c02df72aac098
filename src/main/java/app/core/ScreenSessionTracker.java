/*
 * Measures how long the user stays engaged and reports it as an analytics event. sessionStart
 * holds the elapsed-realtime clock value from construction or from the last report.
 * recordEngagement, called on the worker thread after initialization, turns the time since then
 * into an "_e" event and restarts the measurement. Both timer tasks are created against this
 * tracker and the app service, and reportTimer is rescheduled after each report.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.util.Clock;

public final class ScreenSessionTracker extends BaseTracker {
   public Handler mainHandler;

   public final BaseTask engagementTimer;

   public long sessionStart;

   public final BaseTask reportTimer;

   public ScreenSessionTracker(AppService service) {
      super(service);
      this.engagementTimer = new ScreenEngagementTask(this, this.appService);
      this.reportTimer = new ResumeTask(this, this.appService);
      this.sessionStart = ((Clock) this.appService.clock).elapsedRealtime();
   }

   /**
    * force bypasses the 1000 ms minimum; the wall-clock engagement timestamp is saved even when
    * the event is skipped.
    */
   public final boolean recordEngagement(boolean force) {
      this.checkOnWorkerThread();
      this.checkInitialized();
      long now = ((Clock) this.appService.clock).elapsedRealtime();
      this.getPreferences().lastEngagementTimestamp.set(((Clock) this.appService.clock).currentTimeMillis());
      // Elapsed realtime is used for the duration, so changes to the wall clock do not distort it.
      long elapsed = now - this.sessionStart;
      if (!force && elapsed < 1000L) {
         this.getLog().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time", elapsed);
         return false;
      } else {
         this.getPreferences().engagementTime.setValue(elapsed);
         this.getLog().verbose.log("Recording user engagement, ms", elapsed);
         Bundle params = new Bundle();
         params.putLong("_et", elapsed);
         BundleUtils.addScreenParams(this.getScreenTracker().getCurrentScreen(), params);
         this.getEventLogger().logEvent("auto", "_e", params);
         this.sessionStart = now;
         this.reportTimer.cancel();
         // 3600000 ms is one hour
         this.reportTimer.schedule(Math.max(0L, 3600000L - this.getPreferences().engagementTime.getValue()));
         return true;
      }
   }

   @Override
   public final boolean needsInitialization() {
      return false;
   }

   /**
    * Creates the main-looper handler at most once; the lock on this tracker stops two threads from
    * both creating one.
    */
   public final void ensureHandler() {
      Object lock = this;
      synchronized (lock) {
         if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
         }
      }
   }
}
