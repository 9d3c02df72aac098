package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUploadItem {

  @SerializedName("id")
  public Long id = null;

  @SerializedName("url")
  public String url = null;

  @SerializedName("token")
  public String token = null;

  public Long getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public String getToken() {
    return token;
  }
}
