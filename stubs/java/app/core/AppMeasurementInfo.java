package app.core;

/**
 * Compile-only stand-in for the nested class g of older AppMeasurement versions (origin a, name b,
 * timestamp c), which the served AppMeasurement 17.0.0 does not hold, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): UserPropertyDetails and
 * MeasurementEventTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class AppMeasurementInfo {
  public String a;
  public String b;
  public long c;
}
