package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgDeviceSubscription {

  @SerializedName("deviceToken")
  public String deviceToken = null;

  @SerializedName("applicationName")
  public String applicationName = null;

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }
}
