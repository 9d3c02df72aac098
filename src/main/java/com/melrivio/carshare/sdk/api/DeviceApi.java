package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgDeviceSubscription;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for push notification subscriptions. The paths are relative to the configured
 * base URL.
 */
public interface DeviceApi {

    /**
     * Remove device from subscription list
     * 
     * @param applicationName Destination application (required)
     * @param deviceToken Device token (required)
     * @return Call&lt;Void&gt;
     */
    @DELETE("device/notification/{applicationName}/{deviceToken}")
    Call<Void> vversionDeviceNotificationByApplicationNameByDeviceTokenDelete(
        @Path("applicationName") String applicationName, @Path("deviceToken") String deviceToken
    );

    /**
     * Subscribe device
     * 
     * @param swgDeviceSubscription The device information (required)
     * @return Call&lt;Void&gt;
     */
    @Headers({
        "Content-Type:application/json",
    })
    @POST("device/notification")
    Call<Void> vversionDeviceNotificationPost(@Body SwgDeviceSubscription swgDeviceSubscription
    );

}
