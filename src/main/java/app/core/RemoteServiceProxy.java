package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy implementation for communicating with remote service via AIDL
 */
public class RemoteServiceProxy implements IInterface {
   // The binder interface to communicate with remote service
   public final IBinder binder;
   
   // Interface descriptor identifying the service
   public final String descriptor;

   public RemoteServiceProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   // Sends request and waits for reply from remote service
   public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      // On success the caller owns the returned reply and must recycle it. The request parcel is
      // recycled on every path.
      try {
         binder.transact(code, data, parcel, 0);
         // Rethrows any exception the remote side wrote into the reply.
         parcel.readException();
         return parcel;
      } catch (RuntimeException ex) {
         // The reply is recycled before rethrowing, since it will not be returned.
         parcel.recycle();
         throw ex;
      } finally {
         data.recycle();
      }
   }

   @Override
   public IBinder asBinder() {
      return binder;
   }

   // Sends request, checks the reply for an exception and discards it
   public final void transactOneWay(int code, Parcel data) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         // Flag 0 makes this a blocking call. The reply is read only to surface a remote
         // exception.
         binder.transact(code, data, parcel, 0);
         parcel.readException();
      } finally {
         data.recycle();
         parcel.recycle();
      }
   }

   // Creates new Parcel with interface token set
   public final Parcel obtainRequestParcel() {
      Parcel parcel = Parcel.obtain();
      // The token lets the remote side check the caller's interface descriptor.
      parcel.writeInterfaceToken(descriptor);
      return parcel;
   }
}
