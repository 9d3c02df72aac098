package app.core;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

/**
 * Who and what a damage report is about; report is filled in once it is found or created.
 */
public class ReportRequest {
    public final String bookingId;
    public final String vehicleId;
    public final String userId;
    public VlgReport report;

    public ReportRequest(String bookingId, String vehicleId, String userId) {
        this.bookingId = bookingId;
        this.vehicleId = vehicleId;
        this.userId = userId;
    }

    public String getBookingId() {
        return bookingId;
    }
}
