package app.core;

/**
 * Compile-only stand-in for a callback host of an unidentified library (not served), used only by
 * the unreached orphan PluginContext. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class CallbackHost {
  /** A callback held by the host. */
  public interface Callback {
  }
}
