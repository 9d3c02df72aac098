package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgPricing;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Pricings, named by the pricing id of a vehicle or model.
 */
public interface PricingApi {

    @GET("pricing/{id}")
    Call<SwgPricing> getPriceById(@Path("id") String pricingId);
}
