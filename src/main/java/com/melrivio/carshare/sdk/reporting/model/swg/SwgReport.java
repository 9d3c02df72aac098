package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A report made by the user for a trip, at one moment of it (before, during or after).
 */
public class SwgReport {

  public enum TimeLineEnum {
    @SerializedName("BEFORE_TRIP")
    BEFORE_TRIP,
    @SerializedName("DURING_TRIP")
    DURING_TRIP,
    @SerializedName("AFTER_TRIP")
    AFTER_TRIP
  }

  @SerializedName("id")
  public String id = null;

  @SerializedName("userId")
  public String userId = null;

  @SerializedName("vehicleId")
  public String vehicleId = null;

  @SerializedName("tripId")
  public String tripId = null;

  @SerializedName("latitude")
  public Double latitude = null;

  @SerializedName("longitude")
  public Double longitude = null;

  @SerializedName("timeLine")
  public TimeLineEnum timeLine = null;

  @SerializedName("items")
  public List<SwgItem> swgItems = null;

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

  public List<SwgItem> getSwgItems() {
    return swgItems;
  }

  public void setSwgItems(List<SwgItem> swgItems) {
    this.swgItems = swgItems;
  }
}
