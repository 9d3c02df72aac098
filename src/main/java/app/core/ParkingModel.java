/*
 * Realm-persisted parking point whose fields mirror a VlgParking API object. Both constructors
 * first set every field to null through the setters. The VlgParking constructor then copies each
 * value across, wrapping vehicle ids as RealmString entries. Equality, hashing and toString all
 * read the same ten fields through the getters, so a field added later must be added to all three
 * to keep them consistent.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgParking;

import java.util.Iterator;
import java.util.Objects;

/**
 * Parking point information.
 */
public class ParkingModel extends RealmObject implements ParkingModelFields {
  public String id;

  public String type;

  public String name;

  public String description;

  /**
   * Boxed so an unset coordinate stays null rather than 0.0.
   */
  public Double lat;

  public Double lon;

  /**
   * Null unless the source parking had vehicle ids; each id is stored wrapped in a RealmString.
   */
  public RealmList<RealmString> vehicleIds;

  public Integer maxSpots;

  public Integer occupiedSpots;

  public String detailsUrl;

  public ParkingModel() {
    super();
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).o();
    }
    // Going through the setters means a subclass that overrides them also handles these initial
    // null values.
    setId(null);
    setType(null);
    setName(null);
    setDescription(null);
    setLat(null);
    setLon(null);
    setVehicleIds(null);
    setMaxSpots(null);
    setOccupiedSpots(null);
    setDetailsUrl(null);
  }

  public ParkingModel(VlgParking parking) {
    super();
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).o();
    }
    setId(null);
    setType(null);
    setName(null);
    setDescription(null);
    setLat(null);
    setLon(null);
    setVehicleIds(null);
    setMaxSpots(null);
    setOccupiedSpots(null);
    setDetailsUrl(null);
    // The nulls set above are overwritten here, except vehicleIds, which stays null when the
    // source list is null.
    setId(parking.getId());
    setType(parking.getType());
    setName(parking.getName());
    setDescription(parking.getDescription());
    setLat(parking.getLat());
    setLon(parking.getLon());
    setMaxSpots(parking.getMaxSpots());
    setOccupiedSpots(parking.getOccupiedSpots());
    setDetailsUrl(parking.getDetailsUrl());
    if(parking.getVehicleIds() != null) {
      Iterator it = parking.getVehicleIds().iterator();
      // A fresh list is created before the loop, so an empty source list gives an empty RealmList,
      // not null.
      setVehicleIds(new RealmList());
      while(it.hasNext()) {
        // The raw iterator needs a cast; a non-String element would throw ClassCastException here.
        getVehicleIds().add(new RealmString((String) it.next()));
      }
    }
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public Double getLat() {
    return lat;
  }

  @Override
  public void setLat(Double lat) {
    this.lat = lat;
  }

  @Override
  public Double getLon() {
    return lon;
  }

  @Override
  public void setLon(Double lon) {
    this.lon = lon;
  }

  @Override
  public RealmList<RealmString> getVehicleIds() {
    return vehicleIds;
  }

  @Override
  public void setVehicleIds(RealmList<RealmString> vehicleIds) {
    this.vehicleIds = vehicleIds;
  }

  @Override
  public Integer getMaxSpots() {
    return maxSpots;
  }

  @Override
  public void setMaxSpots(Integer maxSpots) {
    this.maxSpots = maxSpots;
  }

  @Override
  public Integer getOccupiedSpots() {
    return occupiedSpots;
  }

  @Override
  public void setOccupiedSpots(Integer occupiedSpots) {
    this.occupiedSpots = occupiedSpots;
  }

  @Override
  public String getDetailsUrl() {
    return detailsUrl;
  }

  @Override
  public void setDetailsUrl(String detailsUrl) {
    this.detailsUrl = detailsUrl;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means objects of different runtime classes never compare equal, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ParkingModel vlgParking = (ParkingModel) o;
    // Objects.equals treats two nulls as equal, so two fully unset models are equal.
    return Objects.equals(getId(), vlgParking.getId()) &&
        Objects.equals(getType(), vlgParking.getType()) &&
        Objects.equals(getName(), vlgParking.getName()) &&
        Objects.equals(getDescription(), vlgParking.getDescription()) &&
        Objects.equals(getLat(), vlgParking.getLat()) &&
        Objects.equals(getLon(), vlgParking.getLon()) &&
        Objects.equals(getVehicleIds(), vlgParking.getVehicleIds()) &&
        Objects.equals(getMaxSpots(), vlgParking.getMaxSpots()) &&
        Objects.equals(getOccupiedSpots(), vlgParking.getOccupiedSpots()) &&
        Objects.equals(getDetailsUrl(), vlgParking.getDetailsUrl());
  }

  @Override
  public int hashCode() {
    // Uses the same ten getters as equals, so equal objects get equal hashes.
    return Objects.hash(getId(), getType(), getName(), getDescription(), getLat(), getLon(), getVehicleIds(),
        getMaxSpots(), getOccupiedSpots(), getDetailsUrl());
  }

  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    // The header names the API type rather than this class; nested values are indented by
    // toIndentString.
    sb.append("class VlgParking {\n");

    sb.append("    id: ").append(toIndentString(getId())).append("\n");
    sb.append("    type: ").append(toIndentString(getType())).append("\n");
    sb.append("    name: ").append(toIndentString(getName())).append("\n");
    sb.append("    description: ").append(toIndentString(getDescription())).append("\n");
    sb.append("    lat: ").append(toIndentString(getLat())).append("\n");
    sb.append("    lon: ").append(toIndentString(getLon())).append("\n");
    sb.append("    vehicleIds: ").append(toIndentString(getVehicleIds())).append("\n");
    sb.append("    maxSpots: ").append(toIndentString(getMaxSpots())).append("\n");
    sb.append("    occupiedSpots: ").append(toIndentString(getOccupiedSpots())).append("\n");
    sb.append("    detailsUrl: ").append(toIndentString(getDetailsUrl())).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  public final String toIndentString(Object o) {
    if (o == null) {
      // A null field prints as the literal text null.
      return "null";
    }
    // Example: a value printing as "a\nb" becomes "a\n    b", lining continuation lines up under
    // the field.
    return o.toString().replace("\n", "\n    ");
  }
}
