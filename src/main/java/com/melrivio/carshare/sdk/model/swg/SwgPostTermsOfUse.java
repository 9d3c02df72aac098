package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPostTermsOfUse {

  @SerializedName("cityId")
  public String cityId = null;

  public SwgPostTermsOfUse cityId(String cityId) {
    this.cityId = cityId;
    return this;
  }
}
