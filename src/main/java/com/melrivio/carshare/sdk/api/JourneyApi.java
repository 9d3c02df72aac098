package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgTripDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Actions on a journey: cancel the booking, start, pause, resume and end the trip, lock and unlock
 * the vehicle. lat and lon are the device position ("" when unknown); errors come as 403 with a
 * SwgJourneyApiError body.
 */
public interface JourneyApi {

    @DELETE("journeys/{id}/booking")
    Call<Void> vversionJourneysByIdBookingDelete(@Path("id") String id);

    @POST("journeys/{id}/trip")
    Call<SwgJourney> vversionJourneysByIdTripPost(@Path("id") String id, @Query("lat") String lat, @Query("lon") String lon, @Body SwgTripDetails tripDetails);

    @DELETE("journeys/{id}/trip")
    Call<Void> vversionJourneysByIdTripDelete(@Path("id") String id);

    @POST("journeys/{id}/pause")
    Call<SwgExtendedJourney> vversionJourneysByIdPausePost(@Path("id") String id, @Query("lat") String lat, @Query("lon") String lon);

    @DELETE("journeys/{id}/pause")
    Call<Void> vversionJourneysByIdPauseDelete(@Path("id") String id, @Query("lat") String lat, @Query("lon") String lon);

    @POST("journeys/{journeyId}/lock")
    Call<SwgJourney> vversionJourneysByJourneyIdLockPost(@Path("journeyId") String journeyId, @Query("lat") String lat, @Query("lon") String lon);

    @DELETE("journeys/{journeyId}/lock")
    Call<SwgJourney> vversionJourneysByJourneyIdLockDelete(@Path("journeyId") String journeyId, @Query("lat") String lat, @Query("lon") String lon);

    @POST("journeys/{id}/tripinformation")
    Call<SwgTripDetails> vversionJourneysByIdTripinformationPost(@Path("id") String id, @Body SwgTripDetails tripDetails);
}
