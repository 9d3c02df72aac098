package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Callback for a call whose outcome nobody waits for (the guest sign-in at start and sign-out).
 */
public class DefaultApiCallback implements ApiCallback<Void> {

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
    }
}
