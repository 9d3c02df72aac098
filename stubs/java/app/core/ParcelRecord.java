package app.core;

/**
 * Compile-only stand-in for the measurement service's internal user-attribute parcel, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * RecordParcelCreator, IMeasurementService, ConditionalPropertyClearTask and
 * UserPropertyRemoveTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class ParcelRecord {
  public String name;

  public ParcelRecord(String name, long timestamp, Object value, String origin) {
  }

  public ParcelRecord(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
  }
}
