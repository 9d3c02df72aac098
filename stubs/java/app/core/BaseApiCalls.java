package app.core;

/**
 * Compile-only stand-in for Play services' API-call base (served only under other names) that the
 * unreached StatusApiResult extends. Nothing in the app reaches it.
 */
public final class BaseApiCalls {
  /** A call run on an API client. */
  public abstract static class ApiCall<R> extends PendingResultTask<R> {
    public ApiCall(ClientCallbacks client) {
    }
  }
}
