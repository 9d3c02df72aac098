/*
 * Holds the settings for scheduling trips in advance: an enabled switch, a time step, a minimum
 * lead time and a radius as Integers, three fees as Doubles and a currency code, all read by Gson.
 * The fees carry no currency of their own, so they are only meaningful alongside currencyCode.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleATrip {


    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * timeSteps, minimumTimeBeforeReservation and radius are Integer; a fractional JSON value such
     * as 2.5 makes Gson fail, and a missing key leaves null.
     */
    @Expose
    @SerializedName("timeSteps")
    public Integer timeSteps;
    @Expose
    @SerializedName("minimumTimeBeforeReservation")
    public Integer minimumTimeBeforeReservation;
    @Expose
    @SerializedName("radius")
    public Integer radius;
    /**
     * Fees are Doubles, so binary rounding applies: sums such as 0.1 + 0.2 give
     * 0.30000000000000004 rather than 0.3.
     */
    @Expose
    @SerializedName("scheduledTripFee")
    public Double scheduledTripFee;
    @Expose
    @SerializedName("earlyCancellationFee")
    public Double earlyCancellationFee;
    @Expose
    @SerializedName("lateCancellationFee")
    public Double lateCancellationFee;
    /**
     * Stored as given; nothing here checks that it is a valid currency code.
     */
    @Expose
    @SerializedName("currencyCode")
    public String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getEarlyCancellationFee() {
        return earlyCancellationFee;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Double getLateCancellationFee() {
        return lateCancellationFee;
    }

    public Integer getMinimumTimeBeforeReservation() {
        return minimumTimeBeforeReservation;
    }

    public Integer getRadius() {
        return radius;
    }

    public Double getScheduledTripFee() {
        return scheduledTripFee;
    }

    public Integer getTimeSteps() {
        return timeSteps;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEarlyCancellationFee(Double earlyCancellationFee) {
        this.earlyCancellationFee = earlyCancellationFee;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLateCancellationFee(Double lateCancellationFee) {
        this.lateCancellationFee = lateCancellationFee;
    }

    public void setMinimumTimeBeforeReservation(Integer minimumTimeBeforeReservation) {
        this.minimumTimeBeforeReservation = minimumTimeBeforeReservation;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setScheduledTripFee(Double scheduledTripFee) {
        this.scheduledTripFee = scheduledTripFee;
    }

    public void setTimeSteps(Integer timeSteps) {
        this.timeSteps = timeSteps;
    }
}
