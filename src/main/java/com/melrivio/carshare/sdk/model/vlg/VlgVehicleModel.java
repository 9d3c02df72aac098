/*
 * Describes a vehicle model with its id, name, energy type, autonomy, seats, icon URL and pricing
 * id. Instances come from the full-argument constructor, from a core VehicleModel, or from
 * getDefault. getDefault builds the placeholder that VlgVehicle falls back to when no model is
 * found. equals compares all seven fields, while hashCode leaves out pricingId.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import app.core.Logger;
import app.core.VehicleModel;

public class VlgVehicleModel {

    public Integer id = null;
    public String name = null;
    public VlgEnergyTypeEnum energyType = null;
    public Integer autonomy = null;
    public Integer seats = null;
    public String iconUrl = null;
    public String pricingId = null;

    /**
     * Stores each argument as given, with no checks; the parameter energy_Type fills energyType.
     */
    public VlgVehicleModel(Integer id, String name, VlgEnergyTypeEnum energy_Type, Integer autonomy, Integer seats, String iconUrl, String pricingId) {
        this.id = id;
        this.name = name;
        this.energyType = energy_Type;
        this.autonomy = autonomy;
        this.seats = seats;
        this.iconUrl = iconUrl;
        this.pricingId = pricingId;
    }

    /**
     * Leaves every field null. getDefault starts from this form and then sets the placeholder
     * values.
     */
    public VlgVehicleModel() {
    }

    /**
     * Returns a fresh instance on each call, so a caller that changes it affects no other vehicle.
     * The values are id -1, name "unknown", energy type UNKNOWN, autonomy and seats 0, and icon
     * "unknown_url"; pricingId stays null.
     */
    public static VlgVehicleModel getDefault(){
        VlgVehicleModel m = new VlgVehicleModel();
        m.setAutonomy(0);
        m.setEnergyType(VlgEnergyTypeEnum.UNKNOWN);
        m.setIconUrl("unknown_url");
        m.setId(-1);
        m.setName("unknown");
        m.setSeats(0);

        return m;
    }

    /**
     * Copies six fields and converts the energy type through VlgEnergyTypeEnum.fromValue.
     * pricingId is not read from the source and stays null until setPricingId is called.
     */
    public VlgVehicleModel(VehicleModel m) {
        this.id = m.getId();
        this.name = m.getName();
        this.energyType = VlgEnergyTypeEnum.fromValue(m.getEnergyType());
        this.autonomy = m.getAutonomy();
        this.seats = m.getSeats();
        this.iconUrl = m.getIconUrl();
    }

    /**
     * Prints null as "null". For any other value, each newline is followed by four spaces of
     * indent.
     */
    public final String indent(Object o) {
        return o == null ? "null" : o.toString().replace( "\n", "\n    " );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires an exact class match, so a subclass instance is never equal to a
        // VlgVehicleModel.
        if (o != null && VlgVehicleModel.class == o.getClass()) {

            VlgVehicleModel that = (VlgVehicleModel) o;

            // Includes pricingId, so two models that differ only in pricing are unequal. For
            // example, a default model is unequal to a copy with the same values and a pricingId
            // set.
            return Objects.equals( this.id, that.id ) &&
                    Objects.equals( this.name, that.name ) &&
                    Objects.equals( this.energyType, that.energyType ) &&
                    Objects.equals( this.autonomy, that.autonomy ) &&
                    Objects.equals( this.seats, that.seats ) &&
                    Objects.equals(this.pricingId, that.pricingId) &&
                    Objects.equals( this.iconUrl, that.iconUrl );
        } else {
            return false;
        }
    }

    /**
     * Get autonomy
     *
     * @return autonomy
     */
    public Integer getAutonomy() {
        return autonomy;
    }

    /**
     * Get energyType
     *
     * @return energyType
     */
    public VlgEnergyTypeEnum getEnergyType() {
        return energyType;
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
    public Integer getId() {
        return id;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    public String getPricingId() {
        return pricingId;
    }

    /**
     * Get seats
     *
     * @return seats
     */
    public Integer getSeats() {
        return seats;
    }

    @Override
    public int hashCode() {
        // Leaves pricingId out. This still keeps the contract, because models that are equal under
        // equals still hash alike; models differing only in pricingId simply share a hash.
        return Objects.hash(this.id, this.name, this.energyType, this.autonomy, this.seats, this.iconUrl);
    }

    public void setAutonomy(final Integer autonomy) {
        this.autonomy = autonomy;
    }

    public void setEnergyType(final VlgEnergyTypeEnum energyType) {
        this.energyType = energyType;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPricingId(final String pricingId) {
        this.pricingId = pricingId;
    }

    public void setSeats(final Integer seats) {
        this.seats = seats;
    }

    @Override
    public String toString() {
        return Logger.startBuilder( "class VlgVehicleModel {\n", "    id: " )
                .append( indent( this.id ) )
                .append( "\n" )
                .append( "    name: " )
                .append( indent( this.name ) )
                .append( "\n" )
                .append( "    energyType: " )
                .append( indent( this.energyType ) )
                .append( "\n" )
                .append( "    autonomy: " )
                .append( indent( this.autonomy ) )
                .append( "\n" )
                .append( "    seats: " )
                .append( indent( this.seats ) )
                .append( "\n" )
                .append( "    pricingId: " )
                .append( indent( this.pricingId ) )
                .append( "\n" )
                .append( "    iconUrl: " )
                .append( indent( this.iconUrl ) )
                .append( "\n" )
                .append( "}" ).toString();
    }
}
