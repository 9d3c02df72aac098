package app.core;

import android.os.Handler;

/**
 * Compile-only stand-in for the measurement service's internal job service (its handler), used
 * only by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * JobFailureHandler. Members are the ones those files use; nothing in the app reaches it.
 */
public class JobService {
  public Handler handler;
}
