/*
 * Base trip-scheduling fragment that checks chosen times against a configured minimum lead time.
 * When visible, it advances its slide adapter either by scheduling the pending item or by
 * animating a fake drag to the next page.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.view.animation.AccelerateInterpolator;

import com.melrivio.carshare.config.BuildConfigurationUtils;

import org.joda.time.DateTime;

/**
 * Base fragment for scheduling a trip.
 */
public class ReservationFragment extends Fragment {

    public interface Listener {
        void onDateTimeChosen(DateTime dateTime);
    }

    public SatItem helper = new SatItem();
    public Listener listener;
    public boolean visibleToUser = false;

    public boolean isReservable(DateTime dateTime) {
        DateTime dateTime2 = getEarliestReservationTime();
        // A time exactly at the earliest moment is accepted; only earlier times are rejected.
        if (dateTime.getMillis() < dateTime2.getMillis()) {
            return false;
        }
        return true;
    }

    public void animateToNextPage() {
        if (!this.visibleToUser) {
            return;
        }
        SlideAdapter slideAdapter = (SlideAdapter) this.listener;
        // From the second page onward, the pending item is scheduled and cleared instead of paging
        // further.
        if (slideAdapter.viewPager.getCurrentItem() >= 1) {
            slideAdapter.callback.scheduleTrip(slideAdapter.pendingItem);
            slideAdapter.pendingItem = null;
            return;
        }
        slideAdapter.notifyDataSetChanged();
        Animator animator = slideAdapter.animator;
        if (animator == null || !animator.isStarted()) {
            // Dragging width minus one pixels over 400 ms moves nearly a full page; a new
            // animation is made only when none is running and starts only if the fake drag begins.
            ValueAnimator ofInt = ValueAnimator.ofInt(0, slideAdapter.viewPager.getWidth() - 1);
            ofInt.addListener(new FakeDragListener(slideAdapter));
            ofInt.setInterpolator(new AccelerateInterpolator());
            ofInt.addUpdateListener(new DragAnimationUpdater(slideAdapter));
            ofInt.setDuration(400);
            slideAdapter.animator = ofInt;
            if (slideAdapter.viewPager.beginFakeDrag()) {
                slideAdapter.animator.start();
            }
        }
    }

    public DateTime getEarliestReservationTime() {
        // The extra minute keeps the rounded time at least the minimum away: 10:15:40 with a
        // 30-minute minimum gives 10:46:40, cut to 10:46:00, still 30 minutes 20 seconds ahead.
        return DateTime.now().plusMinutes(BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getMinimumTimeBeforeReservation().intValue() + 1).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        this.visibleToUser = z;
    }
}
