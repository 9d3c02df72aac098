package app.core;

/**
 * Compile-only stand-in for Play services' API client (served only under other member names) as
 * the unreached LocationApiHelper and UnsupportedClientFactory name it. Members are the ones those
 * files use; nothing in the app reaches it.
 */
public abstract class ClientCallbacks {
  public <T extends PendingResultTask<?>> T execute(T call) {
    return null;
  }

  /** Told when the client connects. */
  public interface ConnectionCallbacks {
  }

  /** Told when the client fails to connect. */
  public interface ConnectionFailedCallbacks {
  }
}
