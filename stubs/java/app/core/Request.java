package app.core;

/**
 * Compile-only stand-in for Glide's package-private EngineJob, the value type of the unreached
 * ListenerRegistry (a copy of Glide's package-private Jobs). Members are the ones its callers use;
 * nothing in the app reaches it.
 */
public class Request<R> {
  /** Whether the job only reads from the cache (it is kept in the second map). */
  public boolean priority;
}
