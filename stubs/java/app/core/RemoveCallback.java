package app.core;

import android.os.IInterface;

/**
 * Compile-only stand-in for a binder callback interface of Play services location (obfuscated
 * there), held by the unreached LocationUpdateRequest. Nothing in the app reaches it.
 */
public interface RemoveCallback extends IInterface {
}
