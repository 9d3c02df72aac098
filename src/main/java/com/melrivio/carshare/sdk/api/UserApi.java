package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgPinCode;
import com.melrivio.carshare.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the signed-in user, relative to the base URL.
 */
public interface UserApi {

    @GET("user")
    Call<SwgUser> vversionUserGet();

    @POST("termsOfUse")
    Call<Void> vversionTermsOfUsePost(@Body SwgPostTermsOfUse termsOfUse);

    @POST("user/pinCode")
    Call<Void> sendPinCode(@Body SwgPinCode pinCode);

    /**
     * 204 when the user has no referral programme.
     */
    @GET("user/referralDetails")
    Call<SwgReferralDetails> userReferralDetailsGet();

    /**
     * 204 when the user has no journey. lat and lon are the device position, "" when unknown.
     */
    @GET("user/currentJourney")
    Call<SwgExtendedJourney> vversionUserCurrentJourneyGet(@Query("extended") Boolean extended, @Query("lat") String lat, @Query("lon") String lon);

    @GET("user/currentJourney/vehicle")
    Call<SwgLocatedVehicle> vversionUserCurrentJourneyVehicleGet(@Query("lat") String lat, @Query("lon") String lon);
}
