/*
 * Holds the rating popup settings: an enabled switch and two minimum counts of successful trips,
 * read by Gson from the named keys.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateMePopup {
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * Integer, not int, so a missing key gives null, and comparing a trip count against it unboxes
     * and throws NullPointerException when null. Nothing here rejects negative or zero values.
     */
    @Expose
    @SerializedName("minNumberOfSuccessfulTrip")
    public Integer minNumberOfSuccessfulTrip;
    /**
     * Set independently of minNumberOfSuccessfulTrip; no rule here ties the two counts together.
     */
    @Expose
    @SerializedName("minNumberOfSuccessfulTripAfterDelayedRating")
    public Integer minNumberOfSuccessfulTripAfterDelayedRating;

    public Boolean getEnabled() {
        return enabled;
    }


    public Integer getMinNumberOfSuccessfulTrip() {
        return minNumberOfSuccessfulTrip;
    }


    public Integer getMinNumberOfSuccessfulTripAfterDelayedRating() {
        return minNumberOfSuccessfulTripAfterDelayedRating;
    }


    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinNumberOfSuccessfulTrip(Integer minNumberOfSuccessfulTrip) {
        this.minNumberOfSuccessfulTrip = minNumberOfSuccessfulTrip;
    }

    public void setMinNumberOfSuccessfulTripAfterDelayedRating(Integer minNumberOfSuccessfulTripAfterDelayedRating) {
        this.minNumberOfSuccessfulTripAfterDelayedRating = minNumberOfSuccessfulTripAfterDelayedRating;
    }

}
