/*
 * Groups the feature switches and nested feature sections of the app configuration into one
 * Gson-mapped object. Plain switches are Boolean, and the larger features are nested objects of
 * their own types, each read from the JSON key in its SerializedName annotation. Every member is
 * boxed or an object, so a missing key yields null, and a caller that unboxes a switch into a
 * boolean must check for null first. The getters and setters only read and write the public
 * fields, which can also be accessed directly.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Features {

    /**
     * Expose only matters when Gson is built to exclude unannotated fields; otherwise the
     * annotation is ignored and the field is mapped by its SerializedName alone.
     */
    @Expose
    @SerializedName("pushNotificationEnabled")
    public Boolean pushNotificationEnabled;
    @Expose
    @SerializedName("qrCodeEnabled")
    public Boolean qrCodeEnabled;
    @Expose
    @SerializedName("autonomyInsteadOfEnergyLevel")
    public Boolean autonomyInsteadOfEnergyLevel;

    @Expose
    @SerializedName("cleanliness")
    public Cleanliness cleanliness;

    /**
     * The JSON key is spelled pincodeValidation with a lowercase c, while the field and its type
     * are pinCodeValidation, so renaming either side must keep the key as it is or the section
     * stops being read.
     */
    @Expose
    @SerializedName("pincodeValidation")
    public pinCodeValidation pinCodeValidation;

    /**
     * Holds the ProximityCheck section, whose enabled and mandatory flags are both boxed, so a
     * null here and a null flag inside it are two separate cases to handle.
     */
    @Expose
    @SerializedName("proximityCheck")
    public ProximityCheck proximityCheck;

    /**
     * Null when rateMePopup is absent; the trip-count thresholds inside it are Integer and may
     * also be null.
     */
    @Expose
    @SerializedName("rateMePopup")
    public RateMePopup rateMePopup;

    @Expose
    @SerializedName("dirtyEventsEnabled")
    public Boolean dirtyEventsEnabled;

    @Expose
    @SerializedName("referral")
    public Referral referral;


    @Expose
    @SerializedName("nearestCar")
    public Boolean nearestCar;
    @Expose
    @SerializedName("freeFloatingForBusiness")
    public Boolean freeFloatingForBusiness;

    @Expose
    @SerializedName("helpersEnabled")
    public Boolean helpersEnabled;

    @Expose
    @SerializedName("noInternetScreenEnabled")
    public Boolean noInternetScreenEnabled;

    @Expose
    @SerializedName("bluetooth")
    public Bluetooth bluetooth;

    @Expose
    @SerializedName("parkingEnabled")
    public Boolean parkingEnabled;

    @Expose
    @SerializedName("damageReport")
    public DamageReport damageReport;

    /**
     * Points to the ScheduleATrip section with its fees and timing values; as with the other
     * nested sections, a missing key leaves this null rather than an object with defaults.
     */
    @Expose
    @SerializedName("scheduleATrip")
    public ScheduleATrip scheduleATrip;

    /**
     * Reads the plural JSON key additionalServices into the singular field additionalService; the
     * getter and setter follow the field name, not the key.
     */
    @Expose
    @SerializedName("additionalServices")
    public AdditionalService additionalService;

    @Expose
    @SerializedName("stopOverEnabled")
    public Boolean stopOverEnabled;

    @Expose
    @SerializedName("unlockWhileInTripEnabled")
    public Boolean unlockWhileInTripEnabled;

    @Expose
    @SerializedName("freeMinutesEnabled")
    public Boolean freeMinutesEnabled;

    public AdditionalService getAdditionalService() {
        return additionalService;
    }

    public Boolean getAutonomyInsteadOfEnergyLevel() {
        return autonomyInsteadOfEnergyLevel;
    }

    public Bluetooth getBluetooth() {
        return bluetooth;
    }

    public Cleanliness getCleanliness() {
        return cleanliness;
    }

    public DamageReport getDamageReport() {
        return damageReport;
    }

    public Boolean getDirtyEventsEnabled() {
        return dirtyEventsEnabled;
    }

    public Boolean getFreeFloatingForBusiness() {
        return freeFloatingForBusiness;
    }

    public Boolean getFreeMinutesEnabled() {
        return freeMinutesEnabled;
    }

    public Boolean getHelpersEnabled() {
        return helpersEnabled;
    }

    public Boolean getNearestCar() {
        return nearestCar;
    }

    public Boolean getNoInternetScreenEnabled() {
        return noInternetScreenEnabled;
    }

    public Boolean getParkingEnabled() {
        return parkingEnabled;
    }

    public pinCodeValidation getPinCodeValidation() {
        return pinCodeValidation;
    }

    public ProximityCheck getProximityCheck() {
        return proximityCheck;
    }

    public Boolean getPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    public Boolean getQrCodeEnabled() {
        return qrCodeEnabled;
    }

    public RateMePopup getRateMePopup() {
        return rateMePopup;
    }

    /**
     * Returns the nested Referral object, which is null when the referral key is missing; its
     * enabled flag sits inside that object.
     */
    public Referral getReferral() {
        return referral;
    }

    public ScheduleATrip getScheduleATrip() {
        return scheduleATrip;
    }

    public Boolean getStopOverEnabled() {
        return stopOverEnabled;
    }

    public Boolean getUnlockWhileInTripEnabled() {
        return unlockWhileInTripEnabled;
    }

    public void setAdditionalService(AdditionalService additionalService) {
        this.additionalService = additionalService;
    }

    public void setAutonomyInsteadOfEnergyLevel(Boolean autonomyInsteadOfEnergyLevel) {
        this.autonomyInsteadOfEnergyLevel = autonomyInsteadOfEnergyLevel;
    }

    public void setBluetooth(Bluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCleanliness(Cleanliness cleanliness) {
        this.cleanliness = cleanliness;
    }

    public void setDamageReport(DamageReport damageReport) {
        this.damageReport = damageReport;
    }

    public void setDirtyEventsEnabled(Boolean dirtyEventsEnabled) {
        this.dirtyEventsEnabled = dirtyEventsEnabled;
    }

    public void setFreeFloatingForBusiness(Boolean freeFloatingForBusiness) {
        this.freeFloatingForBusiness = freeFloatingForBusiness;
    }

    public void setFreeMinutesEnabled(Boolean freeMinutesEnabled) {
        this.freeMinutesEnabled = freeMinutesEnabled;
    }

    public void setHelpersEnabled(Boolean helpersEnabled) {
        this.helpersEnabled = helpersEnabled;
    }

    public void setNearestCar(Boolean nearestCar) {
        this.nearestCar = nearestCar;
    }

    public void setNoInternetScreenEnabled(Boolean noInternetScreenEnabled) {
        this.noInternetScreenEnabled = noInternetScreenEnabled;
    }

    public void setParkingEnabled(Boolean parkingEnabled) {
        this.parkingEnabled = parkingEnabled;
    }

    public void setPinCodeValidation(pinCodeValidation pinCodeValidation) {
        this.pinCodeValidation = pinCodeValidation;
    }

    public void setProximityCheck(ProximityCheck proximityCheck) {
        this.proximityCheck = proximityCheck;
    }

    public void setPushNotificationEnabled(Boolean pushNotificationEnabled) {
        this.pushNotificationEnabled = pushNotificationEnabled;
    }

    public void setQrCodeEnabled(Boolean qrCodeEnabled) {
        this.qrCodeEnabled = qrCodeEnabled;
    }

    public void setRateMePopup(RateMePopup rateMePopup) {
        this.rateMePopup = rateMePopup;
    }

    /**
     * Despite its name, replaces the whole Referral object, not a flag inside it; passing null
     * removes the referral section, and getReferral then returns null.
     */
    public void setReferralEnabled(Referral referral) {
        this.referral = referral;
    }

    public void setScheduleATrip(ScheduleATrip scheduleATrip) {
        this.scheduleATrip = scheduleATrip;
    }

    public void setStopOverEnabled(Boolean stopOverEnabled) {
        this.stopOverEnabled = stopOverEnabled;
    }

    public void setUnlockWhileInTripEnabled(Boolean unlockWhileInTripEnabled) {
        this.unlockWhileInTripEnabled = unlockWhileInTripEnabled;
    }
}
