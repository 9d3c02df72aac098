/*
 * Counts PIN attempts in the fragment's argument bundle, compares the entry with the stored pin,
 * and reports success or error through the fragment's listener. Toasts appear only when the
 * listener returns true.
 */
package app.core;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.melrivio.carshare.fragments.PinCodeFragment;

/**
 * Checks the entered PIN against the one stored in the fragment's arguments.
 */
public class PinCodeListener implements PinEntryEditText.OnPinEnteredListener {
    /**
     * fragment
     */
    public final PinCodeFragment pinCodeFragment;

    /**
     * @param pinCodeFragment the fragment holding the PIN entry
     */
    public PinCodeListener(PinCodeFragment pinCodeFragment) {
        this.pinCodeFragment = pinCodeFragment;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        Bundle bundle = pinCodeFragment.getArguments();
        // The count is incremented and written back before the comparison, so a correct entry also
        // counts as an attempt.
        int pinTry = pinCodeFragment.getArguments().getInt("pinTryOutCount", 0) + 1;
        bundle.putInt("pinTryOutCount", pinTry);
        String pin = bundle.getString("pin");
        pinCodeFragment.setArguments(bundle);
        // A null stored pin never matches, since equals with null returns false.
        if (str.toString().equals(pin)) {
            if (pinCodeFragment.listener.onPinSuccess()) {
                Toast toast = AppUtils.makeToast(pinCodeFragment.getContext(), pinCodeFragment.getArguments().getString("pinSuccessToastMessage"));
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
        } else {
            // A wrong entry marks the error and empties the field before the limit check.
            pinCodeFragment.pinEntry.setError(true);
            pinCodeFragment.pinEntry.setText(null);
            // With no maxPinTryOutCount set the limit is 1, so the first wrong entry (attempt 1)
            // disables the field.
            int maxTry = pinCodeFragment.getArguments().getInt("maxPinTryOutCount", 1);
            if (pinTry >= maxTry) {
                pinCodeFragment.pinEntry.setEnabled(false);
            }
            if (pinCodeFragment.listener.onPinError(pinTry, maxTry)) {
                Toast toast = AppUtils.makeToast(pinCodeFragment.getContext(), pinCodeFragment.getArguments().getString("errorToastMessage"));
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
        }
    }
}
