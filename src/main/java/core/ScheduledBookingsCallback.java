package core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the list of trip schedules into app objects: 200 gives the converted list (entries that
 * don't convert are left out), 204 an empty list, anything else CODE_9999.
 */
public class ScheduledBookingsCallback implements Callback<List<SwgScheduledBooking>> {
    public final ApiCallback<List<VlgScheduledBooking>> callback;

    public ScheduledBookingsCallback(ApiCallback<List<VlgScheduledBooking>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<SwgScheduledBooking>> call, Response<List<SwgScheduledBooking>> response) {
        if (response.code() == 200 && response.body() != null) {
            List<VlgScheduledBooking> bookings = new ArrayList<>();
            for (SwgScheduledBooking booking : response.body()) {
                VlgScheduledBooking converted = CarshareApi.toScheduledBooking(booking);
                if (converted != null) {
                    bookings.add(converted);
                }
            }
            callback.onSuccess(bookings);
        } else if (response.code() == 204) {
            callback.onSuccess(new ArrayList<VlgScheduledBooking>());
        } else {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    @Override
    public void onFailure(Call<List<SwgScheduledBooking>> call, Throwable t) {
        callback.onFailure(VlgErrorsEnum.CODE_9999);
    }
}
