package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBookingParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Trips scheduled for later. Cancelling returns the booking with status CANCELLED.
 */
public interface TripScheduleApi {

    @POST("tripSchedules")
    Call<SwgScheduledBooking> createScheduledTrip(@Body SwgScheduledBookingParams params);

    @GET("tripSchedules")
    Call<List<SwgScheduledBooking>> getScheduledTrips();

    @DELETE("tripSchedules/{id}")
    Call<SwgScheduledBooking> cancelScheduledBookingTrip(@Path("id") String id);
}
