package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;

/**
 * The zone where a service's trips may end; coordinates hold the GeoJSON geometry as text.
 */
public class VlgHomeZone {
    public String id = null;
    public String serviceId = null;
    public String coordinates = null;

    public VlgHomeZone(SwgHomeZone homeZone) {
        this.id = homeZone.getId();
        this.serviceId = homeZone.getServiceId();
        this.coordinates = homeZone.getCoordinates();
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getCoordinates() {
        return coordinates;
    }
}
