/*
 * A binder interface whose callback passes back a ResultData and may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onResult(ResultData resultData) throws RemoteException;
}
