package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.reporting.api.ReportApi;

import retrofit2.Retrofit;

/**
 * Client of the reporting API, on the same base URL, authentication and Rx call adapter as the
 * other API clients.
 */
public class ApiClient extends MelrivioAuthClient {
    public final Retrofit retrofit;

    public ReportApi reportApi;

    public ApiClient(VlgCredentials credentials) {
        super(credentials, null);
        this.retrofit = createRetrofit(credentials);
        reportApi = retrofit.create(ReportApi.class);
    }
}
