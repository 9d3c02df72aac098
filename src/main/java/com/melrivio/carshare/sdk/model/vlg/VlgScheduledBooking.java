package com.melrivio.carshare.sdk.model.vlg;

import org.joda.time.DateTime;

/**
 * A trip scheduled for later around a place; the server turns it into a booking when a vehicle is
 * found (CONFIRMED, with its journey id).
 */
public class VlgScheduledBooking {

    public enum StatusEnum {
        UNKNOWN, PENDING, ALERT, CONFIRMED, CANCELLED;

        /**
         * UNKNOWN for null or an unknown wire value.
         */
        public static StatusEnum fromValue(String value) {
            for (StatusEnum s : values()) {
                if (s.name().equalsIgnoreCase(value)) {
                    return s;
                }
            }
            return UNKNOWN;
        }
    }

    public String id;
    public DateTime startDate;
    public DateTime creationDate;
    public Double latitude;
    public Double longitude;
    public Integer radius;
    public StatusEnum status;
    public String journeyId;
    public String vehicleId;

    public VlgScheduledBooking(String id, DateTime startDate, DateTime creationDate, Double latitude, Double longitude, Integer radius, String status, String journeyId, String vehicleId) {
        this.id = id;
        this.startDate = startDate;
        this.creationDate = creationDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.status = StatusEnum.fromValue(status);
        this.journeyId = journeyId;
        this.vehicleId = vehicleId;
    }

    public String getId() {
        return id;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
