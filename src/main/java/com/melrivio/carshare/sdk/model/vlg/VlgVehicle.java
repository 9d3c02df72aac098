/*
 * Represents a located vehicle, filled either from a stored VehicleEntity or from a
 * SwgLocatedVehicle returned by the API. The entity path copies the nested pricing, model and
 * option data directly. The API path instead resolves the model and the options by id through
 * MelrivioSdkManager.Vehicles_Mgr. Both converting constructors leave model non-null by falling
 * back to VlgVehicleModel.getDefault, and both leave options as a non-null list. pricingInfo stays
 * null when the source carries none. equals, hashCode and toString cover all thirteen fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.Logger;
import app.core.VehicleEntity;
import app.core.VehicleOption;

public class VlgVehicle {
    public String id = null;
    public String serviceId = null;
    public String plate = null;
    public String name = null;
    public Integer energyLevel = null;
    public String address = null;
    public Double lat = null;
    public Double lon = null;
    /**
     * From the API path this holds a template with a literal %1$s format specifier rather than a
     * complete URL; see the SwgLocatedVehicle constructor.
     */
    public String iconUrl = null;
    public String cityId = null;
    public VlgVehicleModel model = null;
    public List<VlgVehicleOption> options = null;
    public VlgPricingInfo pricingInfo = null;


    /**
     * Leaves every field null, including model and options, which the two converting constructors
     * always fill. Code using this form must not assume those are non-null.
     */
    public VlgVehicle() {
    }

    public VlgVehicle(VehicleEntity v) {
        this.id = v.getId();
        this.serviceId = v.getServiceId();
        this.plate = v.getPlate();
        this.name = v.getName();
        this.energyLevel = v.getEnergyLevel();
        this.address = v.getAddress();
        this.lat = v.getLat();
        this.lon = v.getLon();
        this.iconUrl = v.getIconUrl();
        this.cityId = v.getCityId();

        // Copies only the pricing id and type into a new VlgPricingInfo. With no source pricing,
        // the field keeps its null initial value.
        if (v.getPricingInfo() != null)
            this.pricingInfo = new VlgPricingInfo(v.getPricingInfo().getPricingId(), v.getPricingInfo().getType());

        // A missing source model is replaced by the placeholder from VlgVehicleModel.getDefault,
        // so model is never null after this constructor.
        if (v.getModel() != null) {
            this.model = new VlgVehicleModel(v.getModel());
        }
        else{
            this.model = VlgVehicleModel.getDefault();
        }

        // The list is created before the null check, so a null source option list yields an empty
        // list rather than null.
        this.options = new ArrayList<>();
        if (v.getOptions() != null) {
            for (VehicleOption o : v.getOptions()) {
                this.options.add(new VlgVehicleOption(o));
            }
        }
    }

    /**
     * The description, status, location, the location's address and its position are dereferenced
     * directly. All of them must be non-null, or this constructor throws NullPointerException.
     */
    public VlgVehicle(SwgLocatedVehicle v) {
        this.id = v.getDescription().getId();
        this.serviceId = v.getDescription().getServiceId();
        this.plate = v.getDescription().getPlate();
        this.name = v.getDescription().getName();
        this.energyLevel = v.getStatus().getEnergyLevel();
        this.address = v.getLocation().getAddress().getStreetAddress();
        this.lat = v.getLocation().getPosition().getLat();
        this.lon = v.getLocation().getPosition().getLon();
        // Joins the icons base URL and the token around a literal "/%1$s?" segment. The positional
        // format specifier %1$s is kept as-is, so base "b" and token "t" give the template
        // "b/%1$s?t".
        this.iconUrl = v.getDescription().getIconsUrl() + "/%1$s?" + v.getDescription().getTokenIconsUrl();
        this.cityId = v.getDescription().getCityId();

        SwgVehicleDetails vehicle = v.getDescription();
        // Resolves the model by id through the SDK manager rather than building it from the
        // response. model is still null at this point because of its field initializer.
        if (vehicle.getModelId() != null) {
            model = MelrivioSdkManager.Vehicles_Mgr.getVehicleModelById(vehicle.getModelId());
        }
        // Covers both a null model id and an id the lookup did not resolve. In either case the
        // placeholder model from getDefault is used.
        if (model == null) {
            Object[] args = new Object[1];
            args[0] = vehicle.getModelId() == null ? "api return a null id." : "id was not found in the database : " + vehicle.getModelId();
            model = VlgVehicleModel.getDefault();
        }

        // Resolves each option id through the SDK manager and drops any id the lookup cannot
        // resolve. So ids [1, 2, 3] with 2 unknown give two options, in that order. A null id list
        // gives an empty list.
        if (vehicle.getOptionIds() != null) {
            List<VlgVehicleOption> list = new ArrayList<>();
            for (Integer id : vehicle.getOptionIds()) {
                VlgVehicleOption option = MelrivioSdkManager.Vehicles_Mgr.getVehicleOptionById(id);
                if (option != null) {
                    list.add(option);
                }
            }
            options = list;
        } else {
            options = new ArrayList<>();
        }

        // Copies only the pricing id and type. Without pricing info in the description,
        // pricingInfo keeps its null initial value.
        if (v.getDescription() != null && v.getDescription().getPricingInfo() != null)
            this.pricingInfo = new VlgPricingInfo(v.getDescription().getPricingInfo().getPricingId(),v.getDescription().getPricingInfo().getType());

    }

    /**
     * Returns "null" for null and indents each continuation line by four spaces, so nested model,
     * option and pricing output lines up under its label.
     */
    public final String indent(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses an exact class comparison, so a subclass instance never equals a VlgVehicle.
        if (o == null || VlgVehicle.class != o.getClass()) {
            return false;
        }

        VlgVehicle vehicle = (VlgVehicle) o;
        // All thirteen fields take part, and Objects.equals treats two nulls as equal. Options
        // compare as lists, so their order matters.
        return Objects.equals(this.id, vehicle.id) &&
                Objects.equals(this.serviceId, vehicle.serviceId) &&
                Objects.equals(this.plate, vehicle.plate) &&
                Objects.equals(this.name, vehicle.name) &&
                Objects.equals(this.lat, vehicle.lat) &&
                Objects.equals(this.lon, vehicle.lon) &&
                Objects.equals(this.address, vehicle.address) &&
                Objects.equals(this.energyLevel, vehicle.energyLevel) &&
                Objects.equals(this.iconUrl, vehicle.iconUrl) &&
                Objects.equals(this.cityId, vehicle.cityId) &&
                Objects.equals(this.model, vehicle.model) &&
                Objects.equals(this.pricingInfo, vehicle.pricingInfo) &&
                Objects.equals(this.options, vehicle.options);
    }

    /**
     * Get address
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Get cityId
     *
     * @return cityId
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * Get energyLevel
     *
     * @return energyLevel
     */
    public Integer getEnergyLevel() {
        return energyLevel;
    }

    /**
     * Get iconUrl
     *
     * @return iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Get id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Get lat
     *
     * @return lat
     */
    public Double getLat() {
        return lat;
    }

    /**
     * Get lon
     *
     * @return lon
     */
    public Double getLon() {
        return lon;
    }

    /**
     * Get model
     *
     * @return model
     */
    public VlgVehicleModel getModel() {
        return model;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get options
     *
     * @return options
     */
    public List<VlgVehicleOption> getOptions() {
        return options;
    }

    /**
     * Get plate
     *
     * @return plate
     */
    public String getPlate() {
        return plate;
    }

    public VlgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    /**
     * Get serviceId
     *
     * @return serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, in a different order. This is
        // harmless because only the set of fields has to match.
        return Objects.hash(this.id, this.serviceId, this.plate, this.name, this.lat, this.lon, this.address, this.energyLevel, this.iconUrl, this.cityId, this.model, this.options,this.pricingInfo);
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setCityId(final String cityId) {
        this.cityId = cityId;
    }

    public void setEnergyLevel(final Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLat(final Double lat) {
        this.lat = lat;
    }

    public void setLon(final Double lon) {
        this.lon = lon;
    }

    public void setModel(final VlgVehicleModel model) {
        this.model = model;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOptions(final List<VlgVehicleOption> options) {
        this.options = options;
    }

    public void setPlate(final String plate) {
        this.plate = plate;
    }

    public void setPricingInfo(VlgPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public void setServiceId(final String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        // The modelId and optionIds labels print the whole nested model and the whole option list
        // through indent, not just their ids.
        return Logger.startBuilder( "class VlgVehicle {\n", "    id: ")
                .append( indent( this.id ) )
                .append( "\n" ).append( "    serviceId: " )
                .append( indent( this.serviceId ) )
                .append( "\n" )
                .append( "    plate: " )
                .append( indent( this.plate ) )
                .append( "\n" )
                .append( "    name: " )
                .append( indent( this.name ) )
                .append( "\n" )
                .append( "    lat: " )
                .append( indent( this.lat ) )
                .append( "\n" )
                .append( "    lon: " )
                .append( indent( this.lon ) )
                .append( "\n" )
                .append( "    address: " )
                .append( indent( this.address ) )
                .append( "\n" )
                .append( "    energyLevel: " )
                .append( indent( this.energyLevel ) )
                .append( "\n" )
                .append( "    iconUrl: " )
                .append( indent( this.iconUrl ) )
                .append( "\n" )
                .append( "    cityId: " )
                .append( indent( this.cityId ) )
                .append( "\n" )
                .append( "    modelId: " )
                .append( indent( this.model ) )
                .append( "\n" )
                .append( "    optionIds: " )
                .append( indent( this.options ) )
                .append( "\n"  )
                .append( "    pricingInfo: " )
                .append( indent( this.pricingInfo ) )
                .append( "\n" )
                .append( "}" ).toString();
    }
}
