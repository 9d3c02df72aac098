package app.core;

import android.os.RemoteException;
import java.util.List;

/**
 * Compile-only stand-in for the measurement service's binder interface as the dispatcher holds it
 * (IMeasurementService with two look-ups of conditional properties), used only by the unreached GA
 * cluster of app.core (copies of Google measurement-service internals):
 * ConditionalPropertiesFetcher and EventUploadTask. Members are the ones those files use; nothing
 * in the app reaches it.
 */
public interface RemoteMeasurementService extends IMeasurementService {
  List<ConditionalUserProperty> getConditionalProperties(String origin, String name, ParcelableData data) throws RemoteException;

  List<ConditionalUserProperty> getConditionalProperties(String appId, String origin, String name) throws RemoteException;
}
