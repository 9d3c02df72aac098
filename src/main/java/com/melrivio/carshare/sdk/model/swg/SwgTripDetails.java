package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class SwgTripDetails {

  @SerializedName("options")
  public List<String> options = null;

  public SwgTripDetails addOptionsItem(String optionsItem) {
    if (options == null) {
      options = new ArrayList<>();
    }
    options.add(optionsItem);
    return this;
  }
}
