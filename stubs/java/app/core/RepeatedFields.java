package app.core;

/**
 * Compile-only stand-in for protobuf-nano's InternalNano array helpers (not served), used only by
 * the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * MatchFilter. Members are the ones those files use; nothing in the app reaches it.
 */
public class RepeatedFields {
  public static boolean equals(Object[] first, Object[] second) {
    return false;
  }

  public static int hashCode(Object[] values) {
    return 0;
  }
}
