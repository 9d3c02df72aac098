package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgOverMileage {

  @SerializedName("pricePerUnit")
  public Double pricePerUnit = null;

  @SerializedName("distanceIncluded")
  public Integer distanceIncluded = null;

  public Double getPricePerUnit() {
    return pricePerUnit;
  }

  public Integer getDistanceIncluded() {
    return distanceIncluded;
  }
}
