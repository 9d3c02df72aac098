package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgAddress {

  @SerializedName("streetAddress")
  public String streetAddress = null;

  @SerializedName("postalCode")
  public String postalCode = null;

  @SerializedName("city")
  public String city = null;

  @SerializedName("country")
  public String country = null;

  public String getStreetAddress() {
    return streetAddress;
  }
}
