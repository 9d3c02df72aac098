package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPinCode {

  @SerializedName("pinCode")
  public String pinCode = null;

  public void setPinCode(String pinCode) {
    this.pinCode = pinCode;
  }
}
