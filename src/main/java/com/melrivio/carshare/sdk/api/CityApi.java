package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgCity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The cities the service runs in.
 */
public interface CityApi {

    @GET("cities")
    Call<List<SwgCity>> vversionCitiesGet();
}
