package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Outcome of the push subscription made at sign-in; nothing depends on it.
 */
public class PushSubscriptionCallback implements ApiCallback<Void> {

  public final String token;

  public PushSubscriptionCallback(String token) {
    this.token = token;
  }

  @Override
  public void onSuccess(Void result) {
  }

  @Override
  public void onFailure(VlgErrorsEnum error) {
  }
}
