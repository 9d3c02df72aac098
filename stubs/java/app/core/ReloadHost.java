package app.core;

/**
 * Compile-only stand-in for an internal owner of the measurement service, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals): ReloadTask.
 * Members are the ones those files use; nothing in the app reaches it.
 */
public class ReloadHost {
  public AppService client;
}
