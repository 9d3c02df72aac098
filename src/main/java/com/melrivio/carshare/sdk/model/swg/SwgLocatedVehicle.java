package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle with its live status and place, as the available-vehicles and journey calls return it.
 */
public class SwgLocatedVehicle {

  public static class Status {
    @SerializedName("energyLevel")
    public Integer energyLevel = null;

    public Integer getEnergyLevel() {
      return energyLevel;
    }
  }

  public static class Location {
    @SerializedName("address")
    public SwgAddress address = null;

    @SerializedName("position")
    public SwgPosition position = null;

    public SwgAddress getAddress() {
      return address;
    }

    public SwgPosition getPosition() {
      return position;
    }
  }

  @SerializedName("description")
  public SwgVehicleDetails description = null;

  @SerializedName("status")
  public Status status = null;

  @SerializedName("location")
  public Location location = null;

  public SwgVehicleDetails getDescription() {
    return description;
  }

  public Status getStatus() {
    return status;
  }

  public Location getLocation() {
    return location;
  }
}
