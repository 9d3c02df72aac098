/*
 * Root of the configuration JSON that BuildConfigurationUtils.init parses: each field is one
 * top-level key mapped to its own section class or string, with getters and setters that pass the
 * value through. A section missing from the JSON stays null.
 */
package com.melrivio.carshare.config;

import com.melrivio.carshare.analytics.Segment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configuration {

    @Expose
    @SerializedName("api")
    public Api api;
    @Expose
    @SerializedName("features")
    public Features features;
    @Expose
    @SerializedName("map")
    public Map map;
    @Expose
    @SerializedName("mapbox")
    public Mapbox mapbox;
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("segment")
    public Segment segment;
    @Expose
    @SerializedName("lanviZa")
    public LanviZa lanviZa;
    @Expose
    @SerializedName("ui")
    public Ui ui;
    /**
     * getRemoteConfiguration reads its URL from here through getAppConfiguration, so a null urls
     * section makes that method throw.
     */
    @Expose
    @SerializedName("urls")
    public Urls urls;
    /**
     * The top-level version is separate from the api section's own version field.
     */
    @Expose
    @SerializedName("version")
    public String version;

    public Api getApi() {
        return api;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public Features getFeatures() {
        return features;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public Mapbox getMapbox() {
        return mapbox;
    }

    public void setMapbox(Mapbox mapbox) {
        this.mapbox = mapbox;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public LanviZa getLanviZa() {
        return lanviZa;
    }

    public void setLanviZa(LanviZa lanviZa) {
        this.lanviZa = lanviZa;
    }

    public Ui getUi() {
        return ui;
    }

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
