package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPricingParameters {

  @SerializedName("modelId")
  public String modelId = null;

  @SerializedName("vehicleId")
  public String vehicleId = null;

  @SerializedName("serviceId")
  public String serviceId = null;

  public String getModelId() {
    return modelId;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public String getServiceId() {
    return serviceId;
  }
}
