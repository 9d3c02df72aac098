package app.core;

/**
 * Compile-only stand-in for the callbacks of an unidentified networking library (not served) that
 * the unreached ListenerHandler calls. Nothing in the app reaches it.
 */
public final class ListenerCallbacks {
  /** Told of a message for its key. */
  public interface Callback {
    void onMessage(int status, String message);
  }
}
