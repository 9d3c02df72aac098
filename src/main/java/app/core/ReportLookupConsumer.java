/*
 * Consumes the list of a trip's reports and answers the caller with the first report whose
 * timeline matches the requested one. If no report matches, it posts a new report built from the
 * trip, vehicle and coordinates. The manager supplies the timeline conversion, the report
 * conversion and the API client. The create call finishes in ReportCreateCallback, which reads
 * this object's manager and callback.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Returns the trip's report for the timeline, creating one when none exists. */
public class ReportLookupConsumer implements Consumer<List<SwgReport>> {

    public final ReportManager manager;
    public final VlgReport.TimeLineEnum timeLine;
    public final ApiCallback callback;
    public final String tripId;
    public final String vehicleId;
    public final Double latitude;
    public final Double longitude;

    public ReportLookupConsumer(ReportManager manager, VlgReport.TimeLineEnum timeLine, ApiCallback callback, String tripId, String vehicleId, Double latitude, Double longitude){
        this.manager = manager;
        this.timeLine = timeLine;
        this.callback = callback;
        this.tripId = tripId;
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void accept(List<SwgReport> swgReportList) throws Exception {

        // toSwgTimeLine throws for an unmapped or null timeline. In the Rx subscription that
        // getOrCreateReport makes, an exception thrown from accept reaches the error consumer,
        // which reports CODE_9999.
        SwgReport.TimeLineEnum swgTimeLine = manager.toSwgTimeLine(timeLine);

        for(SwgReport swgReport : swgReportList) {
            // A report whose timeline is null would throw here, because equals is called on the
            // report's value.
            if(swgReport.getTimeLine().equals(swgTimeLine) ) {
                callback.onSuccess(manager.toVlgReport(swgReport));
                return;
            }
        }

        SwgReport swgReport = new SwgReport();
        swgReport.setTimeLine(manager.toSwgTimeLine(timeLine));
        swgReport.setTripId(tripId);
        swgReport.setVehicleId(vehicleId);
        swgReport.setLatitude(latitude);
        swgReport.setLongitude(longitude);

        // The create request runs asynchronously, so accept returns before the result arrives; the
        // callback then gets either the converted report or CODE_9999.
        manager.client.reportApi.vCreateReportPost(swgReport)
                .enqueue(new ReportCreateCallback(ReportLookupConsumer.this));
    }
}
