/*
 * Holds the "damageReport" section of the configuration JSON as six nullable Boolean flags in
 * pairs: an enabled flag and a mandatory flag for before unlock, after unlock and pictures, each
 * with a getter and setter. Gson fills them by serialized name, and absent keys stay null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DamageReport {

    /**
     * Nothing in this class ties a mandatory flag to its enabled flag, so any combination loaded
     * from JSON, including mandatory without enabled, is kept as is.
     */
    @Expose
    @SerializedName("afterUnlockEnabled")
    public Boolean afterUnlockEnabled;
    @Expose
    @SerializedName("afterUnlockMandatory")
    public Boolean afterUnlockMandatory;
    @Expose
    @SerializedName("beforeUnlockEnabled")
    public Boolean beforeUnlockEnabled;
    @Expose
    @SerializedName("beforeUnlockMandatory")
    public Boolean beforeUnlockMandatory;
    /**
     * Like the other flags, this is a Boolean and not a boolean, so unboxing a missing value
     * throws a NullPointerException.
     */
    @Expose
    @SerializedName("pictureEnabled")
    public Boolean pictureEnabled;
    @Expose
    @SerializedName("pictureMandatory")
    public Boolean pictureMandatory;

    public Boolean getAfterUnlockEnabled() {
        return afterUnlockEnabled;
    }

    public void setAfterUnlockEnabled(Boolean afterUnlockEnabled) {
        this.afterUnlockEnabled = afterUnlockEnabled;
    }

    public Boolean getAfterUnlockMandatory() {
        return afterUnlockMandatory;
    }

    public void setAfterUnlockMandatory(Boolean afterUnlockMandatory) {
        this.afterUnlockMandatory = afterUnlockMandatory;
    }

    public Boolean getBeforeUnlockEnabled() {
        return beforeUnlockEnabled;
    }

    public void setBeforeUnlockEnabled(Boolean beforeUnlockEnabled) {
        this.beforeUnlockEnabled = beforeUnlockEnabled;
    }

    public Boolean getBeforeUnlockMandatory() {
        return beforeUnlockMandatory;
    }

    public void setBeforeUnlockMandatory(Boolean beforeUnlockMandatory) {
        this.beforeUnlockMandatory = beforeUnlockMandatory;
    }

    public Boolean getPictureEnabled() {
        return pictureEnabled;
    }

    public void setPictureEnabled(Boolean pictureEnabled) {
        this.pictureEnabled = pictureEnabled;
    }

    public Boolean getPictureMandatory() {
        return pictureMandatory;
    }

    public void setPictureMandatory(Boolean pictureMandatory) {
        this.pictureMandatory = pictureMandatory;
    }

}
