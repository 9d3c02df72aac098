package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgTaxRate {

  @SerializedName("price")
  public Double price = null;

  @SerializedName("taxName")
  public String taxName = null;

  public Double getPrice() {
    return price;
  }

  public String getTaxName() {
    return taxName;
  }
}
