/*
 * A task tied to a job request whose completion hook does nothing.
 */
package app.core;

public final class NoOpCallback extends BaseActionTask {

  public NoOpCallback(JobRequest jobRequest) {
    super(jobRequest);
  }

  @Override
  public final void onCompleted() {
    // NOP
  }
}
