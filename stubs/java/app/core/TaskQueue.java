package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Compile-only stand-in for the reference-queue owner drained by the unreached QueueDrainTask (a
 * copy of the cleanup loop of Glide's package-private ActiveResources). Members are the ones its
 * callers use; nothing in the app reaches it.
 */
public class TaskQueue {
  public volatile boolean shutdown;
  public final ReferenceQueue<Object> pending = new ReferenceQueue<>();

  public void process(Entry entry) {
  }

  /** A queued reference. */
  public static class Entry extends WeakReference<Object> {
    public Entry(Object referent, ReferenceQueue<Object> queue) {
      super(referent, queue);
    }
  }
}
