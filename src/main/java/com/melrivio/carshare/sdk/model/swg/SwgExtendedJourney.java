package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * The current journey with the vehicle position and the actions the server allows now.
 */
public class SwgExtendedJourney extends SwgJourney {

  @SerializedName("latitude")
  public Double latitude = null;

  @SerializedName("longitude")
  public Double longitude = null;

  @SerializedName("isInZone")
  public Boolean isInZone = null;

  @SerializedName("engineOn")
  public Boolean engineOn = null;

  @SerializedName("canStartTrip")
  public Boolean canStartTrip = null;

  @SerializedName("canEndTrip")
  public Boolean canEndTrip = null;

  @SerializedName("canPauseTrip")
  public Boolean canPauseTrip = null;

  @SerializedName("canResumeTrip")
  public Boolean canResumeTrip = null;

  @SerializedName("canCancelBooking")
  public Boolean canCancelBooking = null;

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public Boolean getIsInZone() {
    return isInZone;
  }

  public Boolean getEngineOn() {
    return engineOn;
  }

  public Boolean getCanStartTrip() {
    return canStartTrip;
  }

  public Boolean getCanEndTrip() {
    return canEndTrip;
  }

  public Boolean getCanPauseTrip() {
    return canPauseTrip;
  }

  public Boolean getCanResumeTrip() {
    return canResumeTrip;
  }

  public Boolean getCanCancelBooking() {
    return canCancelBooking;
  }
}
