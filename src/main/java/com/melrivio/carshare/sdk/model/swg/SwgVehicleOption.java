package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgVehicleOption {

  @SerializedName("id")
  public Integer id = null;

  @SerializedName("name")
  public String name = null;

  @SerializedName("iconsUrl")
  public String iconsUrl = null;

  @SerializedName("tokenIconsUrl")
  public String tokenIconsUrl = null;

  public Integer getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIconsUrl() {
    return iconsUrl;
  }

  public String getTokenIconsUrl() {
    return tokenIconsUrl;
  }

  public boolean isValid() {
    return id != null && name != null;
  }
}
