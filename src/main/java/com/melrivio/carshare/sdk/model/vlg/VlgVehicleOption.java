/*
 * Holds one vehicle option with an id, a name and an icon URL. It is built from a core
 * VehicleOption, from an API SwgVehicleOption, or left empty. VlgVehicle fills its option list
 * with these values. Equality, hashing and toString all use the three fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;

import java.util.Objects;

import app.core.Logger;
import app.core.VehicleOption;

public class VlgVehicleOption {

    public Integer id = null;
    public String name = null;
    public String iconUrl = null;


    /**
     * Leaves id, name and iconUrl null, to be filled through the setters.
     */
    public VlgVehicleOption() {

    }

    public VlgVehicleOption(VehicleOption o) {

        this.id = o.getId();
        this.name = o.getName();
        this.iconUrl = o.getIconUrl();
    }

    /**
     * Builds the icon URL as a template: the base, then a literal "/%1$s?", then the token. Base
     * "b" and token "t" give "b/%1$s?t", and a null part is appended as the text "null".
     */
    public VlgVehicleOption(SwgVehicleOption o) {
        this.id = o.getId();
        this.name = o.getName();
        this.iconUrl = o.getIconsUrl() + "/%1$s?" + o.getTokenIconsUrl();
    }

    public final String indent(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never compares equal.
        if (o == null || VlgVehicleOption.class != o.getClass()) return false;

        VlgVehicleOption that = (VlgVehicleOption) o;

        return Objects.equals( this.id, that.id ) &&
                Objects.equals( this.name, that.name ) &&
                Objects.equals( this.iconUrl, that.iconUrl );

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

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal options get equal hashes.
        return Objects.hash(this.id, this.name, this.iconUrl);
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

    @Override
    public String toString() {
        return  Logger.startBuilder( "class VlgVehicleOption {\n", "    id: " )
                .append( indent( this.id ) )
                .append( "\n" )
                .append( "    name: " )
                .append( indent( this.name ) )
                .append( "\n" )
                .append( "    iconUrl: " )
                .append( indent( this.iconUrl ) )
                .append( "\n" )
                .append( "}" ).toString();
    }

}
