/*
 * Holds the UI settings of the configuration: visibility switches, a list of filter names, a
 * nested SplashScreenLoader and a distance system string, all mapped by Gson. It also defines, as
 * constants, the two distance system values the class names, imperial and metric.
 */
package com.melrivio.carshare.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ui {

    @Expose
    @SerializedName("myMessagesMenuEntryVisible")
    public Boolean myMessagesMenuEntryVisible;
    @Expose
    @SerializedName("bleIndicatorEnabled")
    public Boolean bleIndicatorEnabled;
    @Expose
    @SerializedName("pricingVisible")
    public Boolean pricingVisible;
    /**
     * Starts as an empty list, so when the filters key is absent Gson leaves the empty list in
     * place; an explicit null in the JSON or setFilters(null) replaces it with null.
     */
    @Expose
    @SerializedName("filters")
    public List<String> filters = new ArrayList<>();
    @Expose
    @SerializedName("splashScreenLoader")
    public SplashScreenLoader splashScreenLoader;
    @Expose
    @SerializedName("poweredByVisible")
    public Boolean poweredByVisible;
    /**
     * The annotations apply to the field below despite the blank line; the value is a free string,
     * and nothing here checks it against DISTANCE_SYSTEM_IMPERIAL or DISTANCE_SYSTEM_METRIC.
     */
    @Expose
    @SerializedName("distanceSystem")

    public String distanceSystem;

    @Expose
    @SerializedName("hideVehicleDetailsWhileInTrip")
    public Boolean hideVehicleDetailsWhileInTrip;

    public Boolean getBleIndicatorEnabled() {
        return bleIndicatorEnabled;
    }

    public String getDistanceSystem() {
        return distanceSystem;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this object's filters.
     */
    public List<String> getFilters() {
        return filters;
    }


    public Boolean getHideVehicleDetailsWhileInTrip() {
        return hideVehicleDetailsWhileInTrip;
    }


    public Boolean getMyMessagesMenuEntryVisible() {
        return myMessagesMenuEntryVisible;
    }


    public Boolean getPoweredByVisible() {
        return poweredByVisible;
    }


    public Boolean getPricingVisible() {
        return pricingVisible;
    }


    public SplashScreenLoader getSplashScreenLoader() {
        return splashScreenLoader;
    }

    public void setBleIndicatorEnabled(Boolean bleIndicatorEnabled) {
        this.bleIndicatorEnabled = bleIndicatorEnabled;
    }

    public void setDistanceSystem(String distanceSystem) {
        this.distanceSystem = distanceSystem;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

    public void setHideVehicleDetailsWhileInTrip(Boolean hideVehicleDetailsWhileInTrip) {
        this.hideVehicleDetailsWhileInTrip = hideVehicleDetailsWhileInTrip;
    }

    public void setMyMessagesMenuEntryVisible(Boolean myMessagesMenuEntryVisible) {
        this.myMessagesMenuEntryVisible = myMessagesMenuEntryVisible;
    }

    public void setPoweredByVisible(Boolean poweredByVisible) {
        this.poweredByVisible = poweredByVisible;
    }

    public void setPricingVisible(Boolean pricingVisible) {
        this.pricingVisible = pricingVisible;
    }

    public void setSplashScreenLoader(SplashScreenLoader splashScreenLoader) {
        this.splashScreenLoader = splashScreenLoader;
    }

    /**
     * Gson skips static fields by default, so these constants never appear in the serialized JSON.
     */
    public static final String DISTANCE_SYSTEM_IMPERIAL = "imperial";
    public static final String DISTANCE_SYSTEM_METRIC = "metric";


}
