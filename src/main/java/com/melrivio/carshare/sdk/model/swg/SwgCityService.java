package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgCityService {

  @SerializedName("id")
  public String id = null;

  @SerializedName("name")
  public String name = null;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isValid() {
    return id != null;
  }
}
