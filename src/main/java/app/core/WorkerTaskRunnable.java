/*
 * A Runnable that runs its owning task off the main thread. When it runs on the main thread, it
 * posts an exception report through the analytics host instead of running the task.
 */
package app.core;

import android.os.Looper;
import com.google.android.gms.common.internal.Preconditions;

public final class WorkerTaskRunnable implements Runnable {

    public BaseTask owner;

    public WorkerTaskRunnable(BaseTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Must not run on the main thread: report it instead
            AnalyticsHost analytics = owner.component.getAnalyticsHost();

            analytics.verifyInitialized();

            Preconditions.checkNotNull(this);
            analytics.post(new TaskExceptionReporter(analytics, this, "Task exception on worker thread"));

        } else {
            // A non-zero scheduledAt marks a pending dispatch. It is cleared before the check, so
            // one scheduling yields at most one execute, and only while the owner is active.
            boolean dispatching = owner.scheduledAt != 0;
            owner.scheduledAt = 0;

            if (dispatching && owner.active) {
                owner.execute();
            }
        }
    }

}
