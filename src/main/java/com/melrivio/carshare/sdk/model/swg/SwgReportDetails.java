package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SwgReportDetails {

  @SerializedName("categories")
  public List<Long> categories = null;

  public SwgReportDetails categories(List<Long> categories) {
    this.categories = categories;
    return this;
  }
}
