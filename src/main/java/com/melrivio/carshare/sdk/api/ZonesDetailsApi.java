package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Home zone lookup per city. cityId becomes a path segment, and a null value throws when the call
 * is built.
 */
public interface ZonesDetailsApi {

    /**
     * Get Home Zones from city ID
     * 
     * @param cityId (required)
     * @return Call&lt;List&lt;SwgHomeZonesDetails&gt;&gt;
     */
    @GET("zonesDetails/{city_id}")
    Call<List<SwgHomeZonesDetails>> zonesDetailsByCityIdGet(
        @Path("city_id") String cityId
    );

}
