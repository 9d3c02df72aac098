package app.core;

/**
 * Compile-only stand-in for a value writer of an unidentified library (not served), used only by
 * the unreached orphan PendingStringAction. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public class ValueWriter {
  public static void write(ValueWriter writer, String value, String key) {
  }
}
