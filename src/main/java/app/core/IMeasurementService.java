/*
 * Binder interface for a remote measurement service; because it extends IInterface, every call may
 * cross a process boundary and can fail with RemoteException. Most methods take a ParcelableData.
 * The calls cover event logging and listeners, conditional and plain user properties filtered by
 * app id, origin and name, resetting analytics data, app-open records and the app instance id.
 * Lookups return lists of ConditionalUserProperty or ParcelRecord; getAppInstanceId returns a
 * String while fetchAppInstanceId returns nothing.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
   void registerEventListener(EventPayload payload, String appId, String origin) throws RemoteException;

   void logEventAt(long timestamp, String appId, String origin, String name) throws RemoteException;

   void resetAnalyticsData(ParcelableData data) throws RemoteException;

   void registerListener(EventPayload payload, ParcelableData data) throws RemoteException;

   void setConditionalUserProperty(ConditionalUserProperty property) throws RemoteException;

   void clearConditionalUserProperty(ConditionalUserProperty property, ParcelableData data) throws RemoteException;

   List<ConditionalUserProperty> getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

   List<ParcelRecord> getUserProperties(String appId, String origin, String name, boolean includeAll) throws RemoteException;

   List<ConditionalUserProperty> getConditionalUserPropertiesByOrigin(String appId, String origin, ParcelableData data) throws RemoteException;

   List<ParcelRecord> getUserPropertiesByOrigin(String appId, String origin, boolean includeAll, ParcelableData data) throws RemoteException;

   List<ParcelRecord> getAllUserProperties(ParcelableData data, boolean includeAll) throws RemoteException;

   void setUserProperty(ParcelRecord record, ParcelableData data) throws RemoteException;

   void recordAppOpen(ParcelableData data) throws RemoteException;

   void fetchAppInstanceId(ParcelableData data) throws RemoteException;

   String getAppInstanceId(ParcelableData data) throws RemoteException;
}
