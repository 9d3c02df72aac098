package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.List;

/**
 * A trip report at one moment of the trip.
 */
public class VlgReport {

	public enum TimeLineEnum {
		BEFORE_TRIP, DURING_TRIP, AFTER_TRIP
	}

	public String id = null;

	public String userId = null;

	public String vehicleId = null;

	public String tripId = null;

	public Double latitude = null;

	public Double longitude = null;

	public TimeLineEnum timeLine = null;

	public List<VlgReportItem> vlgItems = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getTripId() {
		return tripId;
	}

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public TimeLineEnum getTimeLine() {
		return timeLine;
	}

	public void setTimeLine(TimeLineEnum timeLine) {
		this.timeLine = timeLine;
	}

	public List<VlgReportItem> getVlgItems() {
		return vlgItems;
	}

	public void setVlgItems(List<VlgReportItem> vlgItems) {
		this.vlgItems = vlgItems;
	}
}
