/*
 * Callback for the request made from the terms dialog. On success it sets the dialog's positive
 * result, dismisses the dialog and stores the terms in StatusStore. On failure it shows a
 * server-error toast and leaves the dialog open. Both paths clear the dialog's accepting flag.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class TermsDialogCallback implements ApiCallback<Void> {
    public final TermsAndConditionsDialog dialog;
    public final String terms;

    public TermsDialogCallback(TermsAndConditionsDialog dialog, String terms) {
        this.dialog = dialog;
        this.terms = terms;
    }

    @Override
    public void onSuccess(Void result) {
        // The positive result is set before dismiss so the dialog closes with that result.
        dialog.onDialogButton(DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
        this.dialog.accepting = false;
        StatusStore.INSTANCE.setValue(terms);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // Nothing dismisses the dialog here, so it stays on screen after the error toast.
        Toast.makeText(dialog.getContext(), R.string.TXT_GENERAL_SERVERERROR, Toast.LENGTH_LONG).show();
        dialog.accepting = false;
    }
}
