package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgPricingInfo;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

/**
 * Stored available vehicle, with its model and options.
 */
public class VehicleEntity extends RealmObject {
    public String id;
    public String serviceId;
    public String plate;
    public String name;
    public Integer energyLevel;
    public String address;
    public Double lat;
    public Double lon;
    public String iconUrl;
    public String cityId;
    public VehicleModel model;
    public RealmList<VehicleOption> options;
    public VlgPricingInfo pricingInfo;

    public VehicleEntity() {
    }

    public VehicleEntity(VlgVehicle vehicle) {
        this.id = vehicle.getId();
        this.serviceId = vehicle.getServiceId();
        this.plate = vehicle.getPlate();
        this.name = vehicle.getName();
        this.energyLevel = vehicle.getEnergyLevel();
        this.address = vehicle.getAddress();
        this.lat = vehicle.getLat();
        this.lon = vehicle.getLon();
        this.iconUrl = vehicle.getIconUrl();
        this.cityId = vehicle.getCityId();
        this.pricingInfo = vehicle.getPricingInfo();
        if (vehicle.getModel() != null) {
            this.model = toModel(vehicle.getModel());
        }
        this.options = new RealmList<>();
        if (vehicle.getOptions() != null) {
            for (VlgVehicleOption option : vehicle.getOptions()) {
                this.options.add(toOption(option));
            }
        }
    }

    public static VehicleModel toModel(VlgVehicleModel source) {
        VehicleModel model = new VehicleModel();
        model.setId(source.getId());
        model.setName(source.getName());
        model.setEnergyType(source.getEnergyType() == null ? null : source.getEnergyType().getValue());
        model.setAutonomy(source.getAutonomy());
        model.setSeats(source.getSeats());
        model.setIconUrl(source.getIconUrl());
        return model;
    }

    public static VehicleOption toOption(VlgVehicleOption source) {
        VehicleOption option = new VehicleOption();
        option.setId(source.getId());
        option.setName(source.getName());
        option.setIconUrl(source.getIconUrl());
        return option;
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPlate() {
        return plate;
    }

    public String getName() {
        return name;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public VehicleModel getModel() {
        return model;
    }

    public RealmList<VehicleOption> getOptions() {
        return options;
    }

    public VlgPricingInfo getPricingInfo() {
        return pricingInfo;
    }
}
