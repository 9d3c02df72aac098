package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCityService;

/**
 * Stored city; its services are kept as their ids.
 */
public class CityEntity extends RealmObject {
    public String id;
    public String name;
    public String locale;
    public String imagesUrl;
    public Integer zoomLevel;
    public Integer radius;
    public Double lat;
    public Double lon;
    public RealmList<RealmString> services;
    public String termsOfUseUpdateDatetime;
    public String contactPhoneNumber;
    public String currencyCode;

    public CityEntity() {
    }

    public CityEntity(VlgCity city) {
        this.id = city.getId();
        this.name = city.getName();
        this.locale = city.getLocale();
        this.imagesUrl = city.getImagesUrl();
        this.zoomLevel = city.getZoomLevel();
        this.radius = city.getRadius();
        if (city.getPosition() != null) {
            this.lat = city.getPosition().getLat();
            this.lon = city.getPosition().getLon();
        }
        this.services = new RealmList<>();
        if (city.getServices() != null) {
            for (VlgCityService service : city.getServices()) {
                this.services.add(new RealmString(service.getId()));
            }
        }
        this.termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime() == null ? null : city.getTermsOfUseUpdateDatetime().toString();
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

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public RealmList<RealmString> getServices() {
        return services;
    }

    public String getTermsOfUseUpdateDatetime() {
        return termsOfUseUpdateDatetime;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
