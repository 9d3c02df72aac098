package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgReportDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleModel;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Vehicle endpoints, resolved relative to the base URL.
 */
public interface VehicleApi {

    /**
     * Get vehicle models
     * 
     * @return Call&lt;List&lt;SwgVehicleModel&gt;&gt;
     */
    @GET("models")
    Call<List<SwgVehicleModel>> vversionModelsGet();

    /**
     * Get vehicle options
     * 
     * @return Call&lt;List&lt;SwgVehicleOption&gt;&gt;
     */
    @GET("options")
    Call<List<SwgVehicleOption>> vversionOptionsGet();

    /**
     * Get vehicle from ID
     * 
     * @param vehicleId Vehicle identifier (required)
     * @return Call&lt;SwgVehicleDetails&gt;
     */
    @GET("vehicles/{id}")
    Call<SwgVehicleDetails> vversionVehiclesByIdGet(
        @Path("id") String vehicleId
    );

    /**
     * Start a journey with a vehicle
     * 
     * @param vehicleId Vehicle identifier (required)
     * @param journeyParameters Journey parameters (required)
     * @return Call&lt;SwgJourney&gt;
     */
    @POST("vehicles/{id}/journey")
    Call<SwgJourney> vversionVehiclesByIdJourneyPost(
        @Path("id") String vehicleId, @Body SwgVehicleJourneyParameters journeyParameters
    );

    /**
     * Process report items for vehicle&#39;s journeyId
     * 
     * @param vehicleId Unique identifier of vehicle for which the journey was created (required)
     * @param journeyId Journey identifier (required)
     * @param reportDetails The reports details (required)
     * @return Call&lt;List&lt;SwgUploadItem&gt;&gt;
     */
    @Headers({
        "Content-Type:application/json",
    })
    @POST("vehicles/{vehicleId}/journeys/{journeyId}/reports")
    Call<List<SwgUploadItem>> vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(
        @Path("vehicleId") String vehicleId, @Path("journeyId") String journeyId, @Body SwgReportDetails reportDetails
    );

}
