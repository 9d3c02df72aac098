/*
 * Retrofit callback for a token refresh request that maps the outcome onto an ApiCallback. A 200
 * response updates the stored credentials and hands the callback to a validation task, so success
 * is reported from there. Other status codes and transport failures report fixed error codes
 * directly.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRefreshCallback implements Callback<SwgApiToken> {

  public final CredentialsManager client;
  public final VlgCredentials credentials;
  public final ApiCallback callback;

  public TokenRefreshCallback(CredentialsManager client, VlgCredentials credentials, ApiCallback callback) {
    this.client = client;
    this.credentials = credentials;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call<SwgApiToken> call, Throwable t) {
    Object[] logArgs = { t.getMessage() };
    callback.onFailure(VlgErrorsEnum.CODE_1003);
  }

  @Override
  public void onResponse(Call<SwgApiToken> call, Response<SwgApiToken> response) {
    if (response.code() == 200) {
      SwgApiToken refreshResponse = response.body();
      credentials.update(refreshResponse.getAccessToken(), refreshResponse.getRefreshToken(), refreshResponse.getExpiry());
      // The task is an inner class bound to this client instance, and receives the updated
      // credentials.
      client.new CredentialValidationTask(callback, credentials).execute();
    } else if (response.code() == 401) {
      callback.onFailure(VlgErrorsEnum.CODE_1102);
    } else {
      callback.onFailure(VlgErrorsEnum.CODE_9999);
    }
  }
}
