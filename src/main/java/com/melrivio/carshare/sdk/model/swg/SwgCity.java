/*
 * Describes a city as read from JSON by Gson: identity, locale, map zoom and radius, contact
 * phone, terms and agreement dates, units, a position, its services and two id lists. Every field
 * carries @Expose, so each one still takes part when Gson is set to skip fields lacking that
 * annotation. isValid decides whether an instance is usable by checking required fields and asking
 * each service and the position to validate themselves. getTermsOfUseUpdateDatetime substitutes
 * minDate for a missing value, while equals, hashCode and toString work on the raw fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.core.Logger;

import org.joda.time.DateTime;

public class SwgCity {
  
  @Expose
  @SerializedName(value="id")
  public String id;
  
  @Expose
  @SerializedName(value="name")
  public String name;
  
  @Expose
  @SerializedName(value="locale")
  public String locale;
  
  @Expose
  @SerializedName(value="imagesUrl")
  public String imagesUrl;
  
  @Expose
  @SerializedName(value="zoomLevel")
  public Integer zoomLevel;
  
  @Expose
  @SerializedName(value="radius")
  public Integer radius;
  
  @Expose
  @SerializedName(value="termsOfUseUpdateDatetime")
  public DateTime termsOfUseUpdateDatetime;
  
  @Expose
  @SerializedName(value="contactPhoneNumber")
  public String contactPhoneNumber;
  
  @Expose
  @SerializedName(value="agreementsDate")
  public DateTime agreementsDate;
  
  @Expose
  @SerializedName(value="timeZone")
  public String timeZone;
  
  @Expose
  @SerializedName(value="distanceUnit")
  public String distanceUnit;
  
  @Expose
  @SerializedName(value="position")
  public SwgPosition position;
  
  /**
   * Initialized to null, not an empty list, so a JSON object without "services" leaves it null and
   * makes isValid return false.
   */
  @Expose
  @SerializedName(value="services")
  public List<SwgCityService> services = null;
  
  @Expose
  @SerializedName(value="homezoneIds")
  public List<String> homezoneIds = null;
  
  /**
   * The JSON key is snake_case while the field is camelCase. This field, homezoneIds and layerIds
   * have no accessors and are read through the public fields.
   */
  @Expose
  @SerializedName(value="currency_code")
  public String currencyCode;
  
  @Expose
  @SerializedName(value="layerIds")
  public List<String> layerIds = null;
  
  /**
   * Built without a zone argument, so it is midnight on 1 January 2000 in the JVM default time
   * zone when the class loads.
   */
  public static final DateTime minDate = new DateTime(2000, 1, 1, 0, 0);
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getLocale() {
    return locale;
  }
  
  public void setLocale(String locale) {
    this.locale = locale;
  }
  
  public String getImagesUrl() {
    return imagesUrl;
  }
  
  public void setImagesUrl(String imagesUrl) {
    this.imagesUrl = imagesUrl;
  }
  
  public Integer getZoomLevel() {
    return zoomLevel;
  }
  
  public void setZoomLevel(Integer zoomLevel) {
    this.zoomLevel = zoomLevel;
  }
  
  public Integer getRadius() {
    return radius;
  }
  
  public void setRadius(Integer radius) {
    this.radius = radius;
  }
  
  /**
   * Never returns null: an absent value yields minDate, so a comparison such as isAfter against
   * any real later date works without a null check. equals still compares the raw field, so a null
   * date and an explicit minDate differ.
   */
  public DateTime getTermsOfUseUpdateDatetime() {
    return termsOfUseUpdateDatetime == null ? minDate : termsOfUseUpdateDatetime;
  }
  
  public void setTermsOfUseUpdateDatetime(DateTime termsOfUseUpdateDatetime) {
    this.termsOfUseUpdateDatetime = termsOfUseUpdateDatetime;
  }
  
  public String getContactPhoneNumber() {
    return contactPhoneNumber;
  }
  
  public void setContactPhoneNumber(String contactPhoneNumber) {
    this.contactPhoneNumber = contactPhoneNumber;
  }
  
  public DateTime getAgreementsDate() {
    return agreementsDate;
  }
  
  public void setAgreementsDate(DateTime agreementsDate) {
    this.agreementsDate = agreementsDate;
  }
  
  public String getTimeZone() {
    return timeZone;
  }
  
  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }
  
  public String getDistanceUnit() {
    return distanceUnit;
  }
  
  public void setDistanceUnit(String distanceUnit) {
    this.distanceUnit = distanceUnit;
  }
  
  public SwgPosition getPosition() {
    return position;
  }
  
  public void setPosition(SwgPosition position) {
    this.position = position;
  }
  
  public List<SwgCityService> getServices() {
    return services;
  }
  
  public void setServices(List<SwgCityService> services) {
    this.services = services;
  }
  
  /**
   * Exact-class check plus Objects.equals on all sixteen fields. Lists compare element by element
   * in order, and services relies on SwgCityService equality.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SwgCity.class != o.getClass()) {
      return false;
    }
    SwgCity city = (SwgCity) o;
    return Objects.equals(this.id, city.id) &&
        Objects.equals(this.name, city.name) &&
        Objects.equals(this.locale, city.locale) &&
        Objects.equals(this.imagesUrl, city.imagesUrl) &&
        Objects.equals(this.zoomLevel, city.zoomLevel) &&
        Objects.equals(this.radius, city.radius) &&
        Objects.equals(this.termsOfUseUpdateDatetime, city.termsOfUseUpdateDatetime) &&
        Objects.equals(this.contactPhoneNumber, city.contactPhoneNumber) &&
        Objects.equals(this.agreementsDate, city.agreementsDate) &&
        Objects.equals(this.timeZone, city.timeZone) &&
        Objects.equals(this.distanceUnit, city.distanceUnit) &&
        Objects.equals(this.position, city.position) &&
        Objects.equals(this.services, city.services) &&
        Objects.equals(this.homezoneIds, city.homezoneIds) &&
        Objects.equals(this.currencyCode, city.currencyCode) &&
        Objects.equals(this.layerIds, city.layerIds);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(id, name, locale, imagesUrl, zoomLevel, radius, termsOfUseUpdateDatetime,
        contactPhoneNumber, agreementsDate, timeZone, distanceUnit, position, services,
        homezoneIds, currencyCode, layerIds);
  }
  
  /**
   * Valid only when id, zoomLevel, radius, position and services are all non-null, every service
   * passes its own isValid, and the position passes its isValid. An empty services list passes the
   * loop, and the scan stops at the first failing service. name, locale and the remaining fields
   * are not checked.
   */
  public boolean isValid() {
    if (id != null && zoomLevel != null && radius != null && position != null
        && services != null) {
      for (SwgCityService s : services) {
        if (!s.isValid()) {
          return false;
        }
      }
      return position.isValid();
    }
    return false;
  }
  
  
  
  /**
   * The text covers every field except layerIds, which equals and hashCode do include.
   */
  @Override
  public String toString() {
    StringBuilder sb = Logger.begin("class SwgCity {\n", "    id: ");
    
    Logger.append(sb, toIndentedString(id), "\n", "    name: ");
    Logger.append(sb, toIndentedString(name), "\n", "    locale: ");
    Logger.append(sb, toIndentedString(locale), "\n", "    imagesUrl: ");
    Logger.append(sb, toIndentedString(imagesUrl), "\n", "    zoomLevel: ");
    Logger.append(sb, toIndentedString(zoomLevel), "\n", "    radius: ");
    Logger.append(sb, toIndentedString(radius), "\n", "    termsOfUseUpdateDatetime: ");
    Logger.append(sb, toIndentedString(termsOfUseUpdateDatetime), "\n", "    contactPhoneNumber: ");
    Logger.append(sb, toIndentedString(contactPhoneNumber), "\n", "    agreementsDate: ");
    Logger.append(sb, toIndentedString(agreementsDate), "\n", "    timeZone: ");
    Logger.append(sb, toIndentedString(timeZone), "\n", "    distanceUnit: ");
    Logger.append(sb, toIndentedString(distanceUnit), "\n", "    position: ");
    Logger.append(sb, toIndentedString(position), "\n", "    services: ");
    Logger.append(sb, toIndentedString(services), "\n", "    homezoneIds: ");
    Logger.append(sb, toIndentedString(homezoneIds), "\n", "    currencyCode: ");
    
    return Logger.end(sb, toIndentedString(currencyCode), "\n", "}");
  }
  
  /**
   * Null gives "null"; for lists and nested objects, each newline in their text gets four spaces
   * after it, keeping their lines indented under the label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
