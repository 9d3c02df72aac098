package app.core;

/**
 * Compile-only stand-in for the connection callbacks of Play services' API client, as the
 * unreached LocationClientFactory names them. Nothing in the app reaches it.
 */
public final class ServiceClient {
  /** Told when the client connects. */
  public interface ConnectionListener {
  }

  /** Told when the client fails to connect. */
  public interface ConnectionFailedCallbacks {
  }
}
