package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * A home zone; coordinates hold its GeoJSON geometry as text.
 */
public class SwgHomeZone {

  @SerializedName("id")
  public String id = null;

  @SerializedName("serviceId")
  public String serviceId = null;

  @SerializedName("coordinates")
  public String coordinates = null;

  public String getId() {
    return id;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getCoordinates() {
    return coordinates;
  }
}
