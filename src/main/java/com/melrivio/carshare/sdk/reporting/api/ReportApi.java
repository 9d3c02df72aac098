package com.melrivio.carshare.sdk.reporting.api;

import com.melrivio.carshare.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReportTemplate;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Damage and cleanliness reports, relative to the API base URL. Needs the Rx call adapter.
 */
public interface ReportApi {

    @GET("reportTemplates")
    Observable<List<SwgReportTemplate>> vCurrentListReportTemplatesGet();

    @GET("trips/{tripId}/reports")
    Observable<List<SwgReport>> vListReportsByTripIdGet(@Path("tripId") String tripId);

    @POST("reports")
    Call<SwgReport> vCreateReportPost(@Body SwgReport report);

    @GET("reports/{reportId}")
    Observable<SwgReport> vGetReportById(@Path("reportId") String reportId);

    @POST("reports/{reportId}/items")
    Observable<SwgItem> vAddItemByReportIdPost(@Body SwgItem item, @Path("reportId") String reportId);

    /**
     * Returns the report without the item.
     */
    @DELETE("reports/{reportId}/items/{itemId}")
    Observable<SwgReport> vDeleteItemFromReport(@Path("reportId") String reportId, @Path("itemId") String itemId);

    @GET("vehicles/{vehicleId}/reportItems")
    Observable<List<SwgActiveReportItem>> vListActiveReportItemsByVehicleIdGet(@Path("vehicleId") String vehicleId);
}
