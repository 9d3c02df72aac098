/*
 * DialogFragment that shows a dialog supplied from outside through mDialog and passes cancellation
 * on to mCancelListener when one is set.
 */
package app.core;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancellableDialogFragment extends DialogFragment {
    public Dialog mDialog = null;
    public DialogInterface.OnCancelListener mCancelListener = null;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog set, dialog mode is turned off before null is returned, so the fragment
        // is not treated as a dialog.
        if (mDialog == null) {
            setShowsDialog(false);
        }
        return mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
