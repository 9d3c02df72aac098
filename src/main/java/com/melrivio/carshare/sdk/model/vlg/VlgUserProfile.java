/*
 * Builds a user profile value from either of two source profile shapes. Each constructor converts
 * the status through VlgUserStatusEnum.fromValue and turns each attached service into a
 * VlgUserService. Both constructors copy the same four scalar fields and follow one rule for
 * services: the list is created only when the source has one. equals, hashCode and toString all
 * cover the same five public fields, and the setters can change any of them after construction.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUserProfile;
import com.melrivio.carshare.sdk.model.swg.SwgUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.Asserts;
import app.core.Logger;
import app.core.UserProfileModel;
import app.core.UserServiceModel;

public class VlgUserProfile {

    public String id;
    public String type;
    public VlgUserStatusEnum status;
    public String phoneNumber;
    /**
     * Stays null when the source profile had no services, so callers must tell null apart from an
     * empty list. An empty source list gives an empty list here.
     */
    public List<VlgUserService > services;


    public VlgUserProfile(SwgUserProfile user) {

        this.id = user.getId();
        this.type = user.getType();
        this.status = VlgUserStatusEnum.fromValue( user.getStatus());
        this.phoneNumber = user.getPhoneNumber();

        if (user.getServices() != null) {

            services = new ArrayList<>();

            for (SwgUserService s : user.getServices()) {
                services.add(new VlgUserService(s));
            }
        }

    }

    /**
     * Follows the same steps as the constructor above but reads from the core model types, with
     * each service converted through the matching VlgUserService constructor.
     */
    public VlgUserProfile(UserProfileModel user) {

        this.id = user.getId();
        this.type = user.getType();
        this.status = VlgUserStatusEnum.fromValue(user.getStatus());
        this.phoneNumber = user.getPhoneNumber();

        if (user.getServices() != null) {

            services = new ArrayList<>();

            for (UserServiceModel s : user.getServices()) {
                services.add(new VlgUserService(s));
            }
        }

    }

    /**
     * Returns "null" for a null value. Otherwise every line after the first is pushed right by
     * four spaces, so a nested multi-line toString stays under its label; for example "a\nb"
     * becomes "a\n    b".
     */
    public final String indent(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // VlgUserProfile.
        if (o == null || VlgUserProfile.class != o.getClass()) {
            return false;
        }

        VlgUserProfile that = (VlgUserProfile) o;

        return Asserts.equal(this.id, that.id) &&
                Asserts.equal(this.type, that.type) &&
                Asserts.equal(this.status, that.status) &&
                Asserts.equal(this.phoneNumber, that.phoneNumber) &&
                Asserts.equal(this.services, that.services);
    }

    public String getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<VlgUserService> getServices() {
        return services;
    }

    public VlgUserStatusEnum getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal profiles get equal hashes.
        return Arrays.hashCode(new Object[]{this.id, this.type, this.status, this.phoneNumber, this.services});
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServices(final List<VlgUserService> services) {
        this.services = services;
    }

    public void setStatus(final VlgUserStatusEnum status) {
        this.status = status;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return Logger.startBuilder("class VlgUserProfile {\n", "    id: ").append( indent( this.id ) ).append( "\n" ).append( "    type: " ).append( indent( this.type ) ).append( "\n" ).append( "    status: " ).append( indent( this.status ) ).append( "\n" ).append( "    phoneNumber: " ).append( indent( this.phoneNumber ) ).append( "\n" ).append( "    services: " ).append( indent( this.services ) ).append( "\n" ).append( "}" ).toString();
    }
}
