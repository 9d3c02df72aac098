/*
 * Runnable that makes the owner's service ready and then hands it one pending item, in that order.
 */
package app.core;

public final class FlushTask implements Runnable {
  public MeasurementHost owner;
  public PendingItem item;

  @Override
  public final void run() {
    owner.service.ensureReady();
    owner.service.handle(item);
  }

  public FlushTask(MeasurementHost owner, PendingItem item) {
    this.owner = owner;
    this.item = item;
  }
}
