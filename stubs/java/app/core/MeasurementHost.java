package app.core;

/**
 * Compile-only stand-in for the measurement service's internal host of its parts, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * AppInstallTask, ByteArrayLoader, FetchTask, FlushTask, MeasurementEventTask, QueryTask and
 * UserPropertyRemoveTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class MeasurementHost {
  public MeasurementService service;
  public AppService core;
  public AppService app;
}
