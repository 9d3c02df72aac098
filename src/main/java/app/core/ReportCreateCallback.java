/*
 * Retrofit callback for the create-report request that ReportLookupConsumer enqueues. The body of
 * a successful (2xx) response is converted by the consumer's manager and handed to its callback.
 * Both a transport failure and a non-2xx response report CODE_9999.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCreateCallback implements Callback<SwgReport> {

    public final ReportLookupConsumer lookup;

    public ReportCreateCallback(ReportLookupConsumer lookup){
        this.lookup = lookup;
    }

    @Override
    public void onFailure(Call<SwgReport> call, Throwable t) {
        lookup.callback.onFailure(VlgErrorsEnum.CODE_9999);
    }

    @Override
    public void onResponse(Call<SwgReport> call, Response<SwgReport> response) {

        if(response.isSuccessful()) {
            lookup.callback.onSuccess(
                    lookup.manager.toVlgReport(response.body())
            );
        }
        else {
            lookup.callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

}
