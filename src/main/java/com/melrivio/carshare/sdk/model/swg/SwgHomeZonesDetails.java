package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SwgHomeZonesDetails {

  @SerializedName("id")
  public String id = null;

  @SerializedName("occupiedSpots")
  public Integer occupiedSpots = null;

  @SerializedName("vehiclesIds")
  public List<String> vehiclesIds = null;

  public String getId() {
    return id;
  }

  public Integer getOccupiedSpots() {
    return occupiedSpots;
  }

  public List<String> getVehiclesIds() {
    return vehiclesIds;
  }
}
