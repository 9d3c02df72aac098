package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPricingInfo {

  @SerializedName("pricingId")
  public String pricingId = null;

  @SerializedName("type")
  public String type = null;

  public String getPricingId() {
    return pricingId;
  }

  public String getType() {
    return type;
  }
}
