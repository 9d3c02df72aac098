/*
 * Describes one parking with its position, capacity, occupancy and the ids of the vehicles parked
 * there. It is built from a GeoJSON Feature (as VlgLayer does for each feature), from a stored
 * ParkingModel, or empty for use with the setters. updateParkingsDetails later overwrites
 * occupancy and vehicle ids from a matching home-zone details record, and free spots are derived
 * as capacity minus occupied spots.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.Feature;
import app.core.ParkingModel;
import app.core.RealmString;

import org.json.JSONException;

/*
Parking information
*/
public class VlgParking {
    public String id = null;
    public String type = null;
    public String name = null;
    public String description = null;
    public Double lat = null;
    public Double lon = null;
    public List<String> vehicleIds = null;
    /**
     * Capacity. The Feature constructor reads it from the capacity property and falls back to 0.
     */
    public Integer maxSpots = null;
    /**
     * The Feature constructor starts this at 0; updateParkingsDetails sets the actual count.
     */
    public Integer occupiedSpots = null;
    public String detailsUrl = null;

    /**
     * the parking identifier
     *
     * @return id
     **/

    public String getId() {
        return this.id;
    }

    /**
     * the parking type
     *
     * @return type
     **/

    public String getType() {
        return this.type;
    }

    /**
     * the parking name
     *
     * @return name
     **/

    public String getName() {
        return this.name;
    }

    /**
     * the parking description
     *
     * @return description
     **/

    public String getDescription() {
        return this.description;
    }

    /**
     * the parking latitude
     *
     * @return lat
     **/

    public Double getLat() {
        return this.lat;
    }

    /**
     * the parking longitude
     *
     * @return lon
     **/

    public Double getLon() {
        return this.lon;
    }

    /**
     * the parked vehicles identifiers
     *
     * @return vehicleIds
     **/

    public List<String> getVehicleIds() {
        return this.vehicleIds;
    }

    public Integer getMaxSpots() {
        return maxSpots;
    }

    public Integer getOccupiedSpots() {
        return occupiedSpots;
    }

    /**
     * Both counts must be non-null, because unboxing a null Integer throws NullPointerException.
     * With maxSpots 10 and occupiedSpots 3 this returns 7. A Feature-built parking that has not
     * been updated returns its full capacity.
     */
    public Integer getFreeSpots() {
        return maxSpots - occupiedSpots;
    }

    public String getDetailsUrl() {
        return this.detailsUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public void setMaxSpots(Integer maxSpots) {
        this.maxSpots = maxSpots;
    }

    public void setOccupiedSpots(Integer occupiedSpots) {
        this.occupiedSpots = occupiedSpots;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgParking.class != o.getClass()) {
            return false;
        }
        VlgParking vlgParking = (VlgParking) o;
        return Objects.equals(this.id, vlgParking.id) && Objects.equals(this.type, vlgParking.type) && Objects.equals(this.name, vlgParking.name) && Objects.equals(this.description, vlgParking.description) && Objects.equals(this.lat, vlgParking.lat) && Objects.equals(this.lon, vlgParking.lon) && Objects.equals(this.vehicleIds, vlgParking.vehicleIds) && Objects.equals(maxSpots, vlgParking.maxSpots) && Objects.equals(occupiedSpots, vlgParking.occupiedSpots) && Objects.equals(this.detailsUrl, vlgParking.detailsUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.id, this.type, this.name, this.description, this.lat, this.lon, this.vehicleIds, maxSpots, occupiedSpots, this.detailsUrl});
    }

    public VlgParking() {

    }

    /**
     * Missing properties fall back to defaults: an empty string for the texts and the id, 0 for
     * capacity, and 0.0 for a missing coordinate index.
     */
    public VlgParking(Feature feature) {
        try {
            this.type = feature.properties.optString("type", "");
            this.name = feature.properties.optString("name", "");
            this.description = feature.properties.optString("description", "");
            // GeoJSON stores a point as [longitude, latitude], so index 0 is lon and index 1 is
            // lat. For example, [2.5, 48.1] gives lon 2.5 and lat 48.1.
            this.lon = feature.geometry.getJson().getJSONArray("coordinates").optDouble(0, 0.0);
            this.lat = feature.geometry.getJson().getJSONArray("coordinates").optDouble(1, 0.0);
            // The id is set only after the coordinates are read. If getJSONArray throws because
            // the coordinates array is missing, id stays null and VlgLayer drops this parking.
            this.id = feature.properties.optString("poiId", "");
            this.maxSpots = feature.properties.optInt("capacity", 0);
            this.occupiedSpots = 0;
            this.detailsUrl = feature.properties.optString("url", "");
        } catch (JSONException e) {
            Object[] objArr = new Object[1];
            objArr[0] = e.getMessage();
            // Returning here skips the vehicleIds assignment below, so a parking whose read failed
            // keeps vehicleIds null.
            return;
        }
        this.vehicleIds = new ArrayList();
    }

    public VlgParking(ParkingModel model) {
        super();
        this.id = model.getId();
        this.type = model.getType();
        this.name = model.getName();
        this.description = model.getDescription();
        this.lat = model.getLat();
        this.lon = model.getLon();
        this.maxSpots = model.getMaxSpots();
        this.occupiedSpots = model.getOccupiedSpots();
        this.detailsUrl = model.getDetailsUrl();
        // This is always a fresh list, empty when the model has no vehicle ids. Each RealmString
        // is unwrapped to its value.
        this.vehicleIds = new ArrayList<>();
        if (model.getVehicleIds() != null) {
            Iterator<RealmString> idsIterator = model.getVehicleIds().iterator();
            while (idsIterator.hasNext())
                this.vehicleIds.add((idsIterator.next()).getValue());
        }
    }

    /**
     * Acts only on a details record with the same id and ignores any other. Both ids must be
     * non-null, since contentEquals is called on the record's id and throws on a null argument.
     * maxSpots is left unchanged, so getFreeSpots afterwards gives capacity minus the new occupied
     * count.
     */
    public void updateParkingsDetails(SwgHomeZonesDetails swgHomeZone) {
        if (!swgHomeZone.getId().contentEquals(this.id))
            return;
        this.occupiedSpots = swgHomeZone.getOccupiedSpots();
        this.vehicleIds = swgHomeZone.getVehiclesIds();
    }

    @Override
    public String toString() {
        return new StringBuilder().append("class VlgParking {\n").append("    id: ").append(toIndentedString(this.id)).append("\n").append("    type: ").append(toIndentedString(this.type)).append("\n").append("    name: ").append(toIndentedString(this.name)).append("\n").append("    description: ").append(toIndentedString(this.description)).append("\n").append("    lat: ").append(toIndentedString(this.lat)).append("\n").append("    lon: ").append(toIndentedString(this.lon)).append("\n").append("    vehicleIds: ").append(toIndentedString(this.vehicleIds)).append("\n").append("    maxSpots: ").append(toIndentedString(maxSpots)).append("\n").append("    occupiedSpots: ").append(toIndentedString(occupiedSpots)).append("\n").append("    detailsUrl: ").append(toIndentedString(this.detailsUrl)).append("\n").append("}").toString();
    }
}
