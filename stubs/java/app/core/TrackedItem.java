package app.core;

/**
 * Compile-only stand-in for a tracked location request of an unidentified library (not served),
 * used only by the unreached orphan LocationTracker and TrackerManager. Members are the ones its
 * callers use; nothing in the app reaches it.
 */
public class TrackedItem {
  public Listener callback;

  public void setCallback(Listener callback) {
    this.callback = callback;
  }

  /** Told of the item's updates. */
  public interface Listener {
  }
}
