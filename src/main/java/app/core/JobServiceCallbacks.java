/*
 * Interface with three operations: report a finished job with a reschedule flag, handle an Intent,
 * and ask whether a job id is active.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {

    void jobFinished(JobParameters params, boolean needsReschedule);

    void handleIntent(Intent intent);

    boolean isJobActive(int jobId);
}
