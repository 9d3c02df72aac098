/*
 * Runnable whose only action is to call ensureInitialized on the host's service.
 */
package app.core;

public final class ShutdownTask implements Runnable {

  public ShutdownHost task;
  public boolean force;

  public ShutdownTask(ShutdownHost task, boolean forceCancel) {
    this.task = task;
    this.force = forceCancel;
  }

  @Override
  public final void run() {
    task.service.ensureInitialized();
  }
}
