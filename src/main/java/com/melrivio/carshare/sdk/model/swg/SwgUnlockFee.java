package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnlockFee {

  @SerializedName("price")
  public Double price = null;

  @SerializedName("payableBySystemCredits")
  public Boolean payableBySystemCredits = null;

  public Double getPrice() {
    return price;
  }

  public Boolean getPayableBySystemCredits() {
    return payableBySystemCredits;
  }
}
