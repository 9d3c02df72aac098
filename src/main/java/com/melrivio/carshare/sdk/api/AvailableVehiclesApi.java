package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Vehicles free to book in a city. Null query values are left out of the URL.
 */
public interface AvailableVehiclesApi {

    @GET("availableVehicles/{cityId}")
    Call<List<SwgLocatedVehicle>> vversionAvailableVehiclesByCityIdGet(
        @Path("cityId") String cityId, @Query("modelIds") String modelIds, @Query("optionIds") String optionIds,
        @Query("energyTypes") String energyTypes, @Query("minEnergyLevel") Integer minEnergyLevel,
        @Query("lat") String lat, @Query("lon") String lon
    );
}
