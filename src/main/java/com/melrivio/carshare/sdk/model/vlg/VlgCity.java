package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.swg.SwgCityService;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.core.CityEntity;
import app.core.RealmString;

/**
 * A city the service runs in, built from the API (SwgCity) or from the local store (CityEntity).
 */
public class VlgCity {
    public String id = null;
    public String name = null;
    public String locale = null;
    public String imagesUrl = null;
    public Integer zoomLevel = null;
    public Integer radius = null;
    public VlgPosition position = null;
    public List<VlgCityService> services = new ArrayList<>();
    public DateTime termsOfUseUpdateDatetime = null;
    public String contactPhoneNumber = null;
    public String currencyCode = null;

    public VlgCity(SwgCity city) {
        this.id = city.getId();
        this.name = city.getName();
        this.locale = city.getLocale();
        this.imagesUrl = city.getImagesUrl();
        this.zoomLevel = city.getZoomLevel();
        this.radius = city.getRadius();
        this.position = city.getPosition() == null ? null : new VlgPosition(city.getPosition());
        if (city.getServices() != null) {
            for (SwgCityService s : city.getServices()) {
                services.add(new VlgCityService(s));
            }
        }
        this.termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime();
        this.contactPhoneNumber = city.getContactPhoneNumber();
        this.currencyCode = city.currencyCode;
    }

    /**
     * The store keeps the terms date as ISO text and the services as their ids.
     */
    public VlgCity(CityEntity city) {
        this.id = city.getId();
        this.name = city.getName();
        this.locale = city.getLocale();
        this.imagesUrl = city.getImagesUrl();
        this.zoomLevel = city.getZoomLevel();
        this.radius = city.getRadius();
        this.position = new VlgPosition(city.getLat(), city.getLon());
        if (city.getServices() != null) {
            for (RealmString s : city.getServices()) {
                services.add(new VlgCityService(s.getValue()));
            }
        }
        this.termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime() == null ? null : DateTime.parse(city.getTermsOfUseUpdateDatetime());
        this.contactPhoneNumber = city.getContactPhoneNumber();
        this.currencyCode = city.getCurrencyCode();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    public Integer getRadius() {
        return radius;
    }

    public VlgPosition getPosition() {
        return position;
    }

    public List<VlgCityService> getServices() {
        return services;
    }

    public DateTime getTermsOfUseUpdateDatetime() {
        return termsOfUseUpdateDatetime;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
