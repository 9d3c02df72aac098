/*
 * Reacts to an API call made from the PIN sign-in screen. Success lets the screen close, while
 * failure is ignored.
 */
package app.core;

import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class PinValidationCallback implements ApiCallback {
    public final SignInPinCodeValidationActivity activity;

    public PinValidationCallback(SignInPinCodeValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum errorCode) {
    }
    
    @Override
    public void onSuccess(Object result) {
        // The flag is set before onBackPressed so that it already holds when that method runs.
        activity.allowExit = true;
        activity.onBackPressed();
    }
}
