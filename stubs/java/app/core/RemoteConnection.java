package app.core;

/**
 * Compile-only stand-in for the measurement service's internal service connection, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ServiceConnectTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class RemoteConnection {
  public EventDispatcher dispatcher;
  public boolean connecting;
}
