package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * A journey: a booking that becomes a trip. booking is set while the vehicle is booked, vehicleKey
 * holds the Bluetooth key of the vehicle box.
 */
public class SwgJourney {

  public enum StatusEnum {
    @SerializedName("BOOKED")
    BOOKED,
    @SerializedName("IN_TRIP")
    IN_TRIP,
    @SerializedName("PAUSED")
    PAUSED
  }

  @SerializedName("id")
  public String id = null;

  @SerializedName("vehicleId")
  public String vehicleId = null;

  @SerializedName("status")
  public StatusEnum status = null;

  @SerializedName("booking")
  public SwgBooking booking = null;

  @SerializedName("vehicleKey")
  public SwgVehicleKey vehicleKey = null;

  public String getId() {
    return id;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public SwgBooking getBooking() {
    return booking;
  }

  public SwgVehicleKey getVehicleKey() {
    return vehicleKey;
  }
}
