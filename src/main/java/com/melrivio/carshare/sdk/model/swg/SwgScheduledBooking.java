package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

public class SwgScheduledBooking {

  /**
   * toString gives the wire value, which VlgScheduledBooking reads back.
   */
  public enum StatusEnum {
    @SerializedName("PENDING")
    PENDING("PENDING"),
    @SerializedName("ALERT")
    ALERT("ALERT"),
    @SerializedName("CONFIRMED")
    CONFIRMED("CONFIRMED"),
    @SerializedName("CANCELLED")
    CANCELLED("CANCELLED");

    public final String value;

    StatusEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  @SerializedName("id")
  public String id = null;

  @SerializedName("startDate")
  public DateTime startDate = null;

  @SerializedName("creationDate")
  public DateTime creationDate = null;

  @SerializedName("latitude")
  public Double latitude = null;

  @SerializedName("longitude")
  public Double longitude = null;

  @SerializedName("radius")
  public Integer radius = null;

  @SerializedName("status")
  public StatusEnum status = null;

  @SerializedName("journeyId")
  public String journeyId = null;

  @SerializedName("vehicleId")
  public String vehicleId = null;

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
