package app.core;

/**
 * Compile-only stand-in for the measurement service's internal default clock, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals): TimedGate.
 * Members are the ones those files use; nothing in the app reaches it.
 */
public class DefaultTimeSource implements TimeSource {
  @Override
  public long now() {
    return 0;
  }
}
