/*
 * A base fragment that inflates its view from the layout id given by getLayoutResId and passes the
 * fragment's arguments to the readArguments hook while it is being created. It sends runtime
 * permission results on to AppUtils. The permission-denied and activity-created callbacks are
 * final, so subclasses cannot take them over.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseLayoutFragment extends Fragment implements PermissionCallbacks {
    @Override
    public void onPermissionsGranted(final int requestCode, final List<String> perms) {
    }

    @Override
    public final void onPermissionsDenied(final int requestCode, final List<String> perms) {
    }
    
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set, so readArguments overrides must
        // accept null. Arguments are read before the options-menu flag is set.
        readArguments(getArguments());
        setHasOptionsMenu(false);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        try {
            // attachToRoot is false, so the container only supplies layout params and the fragment
            // framework adds the view later.
            return inflater.inflate(getLayoutResId(), container, false);
        } catch (InflateException _t) {
            getActivity().finish();
        } catch (OutOfMemoryError _t) {
            System.gc();
            getActivity().finish();
        } catch (Throwable _t) {
            {
                throw new RuntimeException(_t);
            }
        }
        
        return null;
    }
    
    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] results) {
        // The results are not handled here; they are passed unchanged to the helper.
        AppUtils.requestPermissionsCompat(this, requestCode, permissions, results);
    }
    
    public void readArguments(Bundle arguments) {
    }

    public abstract int getLayoutResId();
    
    public static abstract class ArgumentsHolder<T extends ArgumentsHolder> {
        public final Bundle bundle;
        public ArgumentsHolder() {
            // The bundle is created with an initial capacity of two entries, and that capacity can
            // grow.
            bundle = new Bundle(2);
        }
    }
}
