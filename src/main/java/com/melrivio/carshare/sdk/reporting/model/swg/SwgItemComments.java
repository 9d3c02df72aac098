package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgItemComments {

  @SerializedName("id")
  public String id = null;

  @SerializedName("description")
  public String description = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
