package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Compile-only stand-in for a tile task of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (stopped by MapOverlayManager). Members are the ones those
 * files call; nothing in the app reaches it.
 */
public class MapTask {
  public ExecutorService executor;
  public Future<?> future;

  public void cancel() {
  }
}
