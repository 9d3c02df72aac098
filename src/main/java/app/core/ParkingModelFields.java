package app.core;

/**
 * Accessors of the stored ParkingModel entity.
 */
public interface ParkingModelFields {
    String getId();

    void setId(String id);

    String getType();

    void setType(String type);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    Double getLat();

    void setLat(Double lat);

    Double getLon();

    void setLon(Double lon);

    RealmList<RealmString> getVehicleIds();

    void setVehicleIds(RealmList<RealmString> vehicleIds);

    Integer getMaxSpots();

    void setMaxSpots(Integer maxSpots);

    Integer getOccupiedSpots();

    void setOccupiedSpots(Integer occupiedSpots);

    String getDetailsUrl();

    void setDetailsUrl(String detailsUrl);
}
