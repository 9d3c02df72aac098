package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgVehicleModel {

  @SerializedName("id")
  public Integer id = null;

  @SerializedName("name")
  public String name = null;

  @SerializedName("energyType")
  public String energyType = null;

  @SerializedName("autonomy")
  public Integer autonomy = null;

  @SerializedName("seats")
  public Integer seats = null;

  @SerializedName("iconsUrl")
  public String iconsUrl = null;

  @SerializedName("tokenIconsUrl")
  public String tokenIconsUrl = null;

  @SerializedName("pricingInfo")
  public SwgPricingInfo pricingInfo = null;

  public Integer getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getEnergyType() {
    return energyType;
  }

  public Integer getAutonomy() {
    return autonomy;
  }

  public Integer getSeats() {
    return seats;
  }

  public String getIconsUrl() {
    return iconsUrl;
  }

  public String getTokenIconsUrl() {
    return tokenIconsUrl;
  }

  public SwgPricingInfo getPricingInfo() {
    return pricingInfo;
  }

  public boolean isValid() {
    return id != null && name != null;
  }
}
