package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPosition {

  @SerializedName("lat")
  public Double lat = null;

  @SerializedName("lon")
  public Double lon = null;

  public Double getLat() {
    return lat;
  }

  public Double getLon() {
    return lon;
  }

  public boolean isValid() {
    return lat != null && lon != null;
  }
}
