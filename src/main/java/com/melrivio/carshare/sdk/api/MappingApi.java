package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Map layers (parkings) and home zones the current user may use.
 */
public interface MappingApi {

    @GET("mapping/layers")
    Call<List<SwgLayer>> vversionMappingLayersGet();

    @GET("mapping/homezones")
    Call<List<SwgHomeZone>> vversionMappingHomezonesGet();
}
