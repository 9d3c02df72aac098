package app.core;

/**
 * Compile-only stand-in for a value source of an unidentified library (not served), used only by
 * the unreached orphan PendingStringAction. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public class ValueSource {
  /** Receives each value. */
  public interface Callback<T> {
    void accept(T t);
  }
}
