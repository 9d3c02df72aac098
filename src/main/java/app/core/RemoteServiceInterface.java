package app.core;

import android.os.IInterface;

/**
 * Binder interface without own methods.
 */
public interface RemoteServiceInterface extends IInterface {

}
