package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;

import java.util.ArrayList;
import java.util.List;

/**
 * The home zones of the services, as last loaded.
 */
public class HomeZonesManager {
    public static final HomeZonesManager instance = new HomeZonesManager();
    public volatile List<VlgHomeZone> homeZones = new ArrayList<>();

    public static HomeZonesManager getInstance() {
        return instance;
    }

    public void init() {
    }

    public void storeHomeZones(List<VlgHomeZone> zones) {
        homeZones = new ArrayList<>(zones);
    }

    public VlgHomeZone getHomezoneFromServiceId(String serviceId) {
        for (VlgHomeZone zone : homeZones) {
            if (zone.getServiceId() != null && zone.getServiceId().equals(serviceId)) {
                return zone;
            }
        }
        return null;
    }
}
