/*
 * Error callback for a job. On failure it posts a JobCompletionTask built from this handler to the
 * job service's handler, which gives the task this handler's job id, parameters and callback.
 */
package app.core;

import android.app.job.JobParameters;

public final class JobFailureHandler implements ErrorCallback {

  public final JobService jobService;
  public final Integer jobId;
  public final JobParameters parameters;
  public final JobCallbackResult callback;

  public JobFailureHandler(JobService service, Integer id, JobRequest request,
                           JobCallbackResult cb, JobParameters params) {
    this.jobService = service;
    this.jobId = id;
    this.callback = cb;
    this.parameters = params;
  }

  @Override
  public final void onFailure(Throwable e) {
    jobService.handler.post(new JobCompletionTask(this));
  }
}
