package app.core;

/**
 * Compile-only stand-in for protobuf-nano's InternalNano lock (not served), used only by the
 * unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * KeyValueMessage. Members are the ones those files use; nothing in the app reaches it.
 */
public class WireInternal {
  public static final Object LAZY_INIT_LOCK = new Object();
}
