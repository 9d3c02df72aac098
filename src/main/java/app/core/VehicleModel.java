/*
 * Realm-backed vehicle model record with six nullable fields (id, name, energy type, autonomy,
 * seats and icon URL), reached through the IVehicleModel getters and setters. equals, hashCode and
 * toString all read the fields through those getters, so a subclass overriding them is compared,
 * hashed and printed by its own values.
 */
package app.core;

import java.util.Objects;

public class VehicleModel extends RealmObject implements IVehicleModel {

    public Integer id;
    public String name;
    public String energyType;
    public Integer autonomy;
    public Integer seats;
    public String iconUrl;

    /**
     * The fields are cleared through the overridable setters, so a subclass that overrides them
     * also receives these initial nulls.
     */
    public VehicleModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        setId(null);
        setName(null);
        setEnergyType(null);
        setAutonomy(null);
        setSeats(null);
        setIconUrl(null);
    }

    /**
     * Null prints as "null", and embedded newlines gain four spaces so nested values stay
     * indented; for example "a\nb" becomes "a\n    b".
     */
    public final String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The classes must match exactly, so a subclass instance never equals a plain VehicleModel,
     * even when all six values agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleModel that = (VehicleModel) o;
        return Objects.equals(getId(), that.getId())
                && Objects.equals(getName(), that.getName())
                && Objects.equals(getEnergyType(), that.getEnergyType())
                && Objects.equals(getAutonomy(), that.getAutonomy())
                && Objects.equals(getSeats(), that.getSeats())
                && Objects.equals(getIconUrl(), that.getIconUrl());
    }

    /**
     * Hashes the same six values equals compares, so equal objects hash equal; all-null fields
     * still give a stable hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getName(), getEnergyType(), getAutonomy(), getSeats(), getIconUrl());
    }

    /**
     * Prints one field per line under the header label RlmVehicleModel, which differs from this
     * class's name.
     */
    @Override
    public String toString() {
        return Logger.newBuilder("class RlmVehicleModel {\n", "    id: ")
                .append(toIndentedString(getId())).append("\n")
                .append("    name: ").append(toIndentedString(getName())).append("\n")
                .append("    energyType: ").append(toIndentedString(getEnergyType())).append("\n")
                .append("    autonomy: ").append(toIndentedString(getAutonomy())).append("\n")
                .append("    seats: ").append(toIndentedString(getSeats())).append("\n")
                .append("    iconUrl: ").append(toIndentedString(getIconUrl())).append("\n")
                .append("}")
                .toString();
    }

    @Override
    public Integer getAutonomy() {
        return autonomy;
    }

    @Override
    public Integer getSeats() {
        return seats;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getEnergyType() {
        return energyType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setAutonomy(Integer autonomy) {
        this.autonomy = autonomy;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }
}
