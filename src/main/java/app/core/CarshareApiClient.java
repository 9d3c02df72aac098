/*
 * Authenticated client that passes the credentials to MelrivioAuthClient with a null second
 * argument, then builds a single Retrofit instance from the same credentials with the inherited
 * createRetrofit. Each SDK endpoint interface gets its own Retrofit-generated proxy from that
 * instance, so all ten share one base configuration. The proxies are public, non-final fields
 * assigned only here.
 */
package app.core;

import com.melrivio.carshare.sdk.api.AvailableVehiclesApi;
import com.melrivio.carshare.sdk.api.CityApi;
import com.melrivio.carshare.sdk.api.DeviceApi;
import com.melrivio.carshare.sdk.api.JourneyApi;
import com.melrivio.carshare.sdk.api.MappingApi;
import com.melrivio.carshare.sdk.api.PricingApi;
import com.melrivio.carshare.sdk.api.TripScheduleApi;
import com.melrivio.carshare.sdk.api.UserApi;
import com.melrivio.carshare.sdk.api.VehicleApi;
import com.melrivio.carshare.sdk.api.ZonesDetailsApi;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import retrofit2.Retrofit;

public class CarshareApiClient extends MelrivioAuthClient {
    public final Retrofit retrofit;

    public AvailableVehiclesApi availableVehiclesApi;
    public VehicleApi vehicleApi;
    public MappingApi mappingApi;
    public UserApi userApi;
    public JourneyApi journeyApi;
    public DeviceApi deviceApi;
    public CityApi cityApi;
    public ZonesDetailsApi zonesDetailsApi;
    public TripScheduleApi tripScheduleApi;
    public PricingApi pricingApi;

    public CarshareApiClient(VlgCredentials credentials) {
        super(credentials, null);
        // The proxies below are all created from this instance, so it must exist before them.
        this.retrofit = createRetrofit(credentials);

        availableVehiclesApi = retrofit.create(AvailableVehiclesApi.class);
        vehicleApi = retrofit.create(VehicleApi.class);
        mappingApi = retrofit.create(MappingApi.class);
        userApi = retrofit.create(UserApi.class);
        journeyApi = retrofit.create(JourneyApi.class);
        deviceApi = retrofit.create(DeviceApi.class);
        cityApi = retrofit.create(CityApi.class);
        zonesDetailsApi = retrofit.create(ZonesDetailsApi.class);
        tripScheduleApi = retrofit.create(TripScheduleApi.class);
        pricingApi = retrofit.create(PricingApi.class);
    }
}
