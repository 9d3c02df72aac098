/*
 * Runnable that defers handling of a vehicle-list response: it holds the API object, the callback
 * awaiting converted vehicles (field request) and the raw located-vehicle response (field
 * callback), and when run hands the last two to handleAvailableVehicles.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import core.CarshareApi;
import java.util.List;
import retrofit2.Response;

public class ResultTask implements Runnable {
    public final CarshareApi executor;
    public final ApiCallback<List<VlgVehicle>> request;
    public final Response<List<SwgLocatedVehicle>> callback;

    public ResultTask(final CarshareApi executor, final ApiCallback<List<VlgVehicle>> request, final Response<List<SwgLocatedVehicle>> callback) {
        this.executor = executor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        executor.handleAvailableVehicles(request, callback);
    }
}
