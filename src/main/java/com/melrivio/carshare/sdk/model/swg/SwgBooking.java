/*
 * Describes a booking as returned in JSON: when it was made, the latest time a trip may start, the
 * server's clock and whether the vehicle is in range. The dates are Joda DateTime values, and this
 * class declares no Gson adapter for them. Chained setters, getters and setters give access to the
 * fields, and equals, hashCode and toString span all four.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.Logger;

import org.joda.time.DateTime;

public class SwgBooking {
  
  
  @SerializedName(value="bookingDate")
  public DateTime bookingDate = null;
  
  @SerializedName(value="maxTripStartDate")
  public DateTime maxTripStartDate = null;
  
  @SerializedName(value="serverDate")
  public DateTime serverDate = null;
  
  /**
   * Boxed, so an unreported value stays null, which is distinct from false.
   */
  @SerializedName(value="isVehicleInRange")
  public Boolean isVehicleInRange = null;
  
  public SwgBooking bookingDate(DateTime bookingDate) {
    this.bookingDate = bookingDate;
    return this;
  }
  
  public DateTime getBookingDate() {
    return bookingDate;
  }
  
  public void setBookingDate(DateTime bookingDate) {
    this.bookingDate = bookingDate;
  }
  
  public SwgBooking maxTripStartDate(DateTime maxTripStartDate) {
    this.maxTripStartDate = maxTripStartDate;
    return this;
  }
  
  public DateTime getMaxTripStartDate() {
    return maxTripStartDate;
  }
  
  public void setMaxTripStartDate(DateTime maxTripStartDate) {
    this.maxTripStartDate = maxTripStartDate;
  }
  
  /**
   * serverDate has only a getter; its value comes from deserialization or from direct writes to
   * the public field.
   */
  public DateTime getServerDate() {
    return serverDate;
  }
  
  public SwgBooking isVehicleInRange(Boolean isVehicleInRange) {
    this.isVehicleInRange = isVehicleInRange;
    return this;
  }
  
  public Boolean getIsVehicleInRange() {
    return isVehicleInRange;
  }
  
  public void setIsVehicleInRange(Boolean isVehicleInRange) {
    this.isVehicleInRange = isVehicleInRange;
  }
  
  /**
   * Joda DateTime equality compares both the instant and the chronology, time zone included, so
   * the same instant expressed in two zones makes two bookings unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
      if (o == null || SwgBooking.class != o.getClass())
        return false;
        SwgBooking booking = (SwgBooking)o;
        return Objects.equals(this.bookingDate, booking.bookingDate) && Objects.equals(this.maxTripStartDate, booking.maxTripStartDate)
                        && Objects.equals(this.serverDate, booking.serverDate) && Objects.equals(this.isVehicleInRange, booking.isVehicleInRange);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(bookingDate, maxTripStartDate, serverDate, isVehicleInRange);
  }
  
  @Override
  public String toString() {
    StringBuilder sb = Logger.begin("class SwgBooking {\n", "    bookingDate: ");
    
    Logger.append(sb, toIndentedString(bookingDate), "\n", "    maxTripStartDate: ");
    Logger.append(sb, toIndentedString(maxTripStartDate), "\n", "    serverDate: ");
    Logger.append(sb, toIndentedString(serverDate), "\n", "    isVehicleInRange: ");
    
    return Logger.end(sb, toIndentedString(isVehicleInRange), "\n", "}");
  }
  
  /**
   * Null yields "null"; other values get four spaces after each embedded newline so nested text
   * stays indented.
   */
  private String toIndentedString(Object o) {
    if (o == null)
      return "null";
    return o.toString().replace("\n", "\n    ");
  }
}
