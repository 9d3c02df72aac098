package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

public class SwgScheduledBookingParams {

  @SerializedName("startDate")
  public DateTime startDate = null;

  @SerializedName("latitude")
  public Double latitude = null;

  @SerializedName("longitude")
  public Double longitude = null;

  @SerializedName("radius")
  public Integer radius = null;

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setRadius(Integer radius) {
    this.radius = radius;
  }
}
