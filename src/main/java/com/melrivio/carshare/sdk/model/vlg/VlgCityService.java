package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgCityService;

/**
 * A service offered in a city (free floating, stations...), known by its id.
 */
public class VlgCityService {
    public String id = null;
    public String name = null;

    public VlgCityService(SwgCityService service) {
        this.id = service.getId();
        this.name = service.getName();
    }

    public VlgCityService(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
