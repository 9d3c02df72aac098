/*
 * Holds one service entry of a user: an id plus a status converted through
 * VlgServiceStatusEnum.fromValue. It can be built from either of two source service types.
 * Equality and hashing use both fields, and toString prints them with continuation lines indented.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUserService;

import java.util.Arrays;

import app.core.Asserts;
import app.core.Logger;
import app.core.UserServiceModel;

public class VlgUserService {
    public String id;
    public VlgServiceStatusEnum status;


    public VlgUserService(SwgUserService s) {

        this.id = s.getId();
        this.status = VlgServiceStatusEnum.fromValue(s.getStatus());
    }

    public VlgUserService(UserServiceModel s) {

        this.id = s.getId();
        this.status = VlgServiceStatusEnum.fromValue(s.getStatus());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so a subclass instance never compares equal.
        if (o == null || VlgUserService.class != o.getClass()) {
            return false;
        }

        VlgUserService that = (VlgUserService) o;

        return Asserts.equal(this.id, that.id) &&
                Asserts.equal(this.status, that.status);

    }


    public String getId() {
        return id;
    }

    public VlgServiceStatusEnum getStatus() { return status; }

    @Override
    public int hashCode() {
        // Covers the same two fields as equals, so equal services hash alike.
        return Arrays.hashCode(new Object[]{this.id, this.status});
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setStatus(final VlgServiceStatusEnum status){
        this.status = status;
    }

    @Override
    public String toString() {
        // Does the null and indent handling inline: a null field prints as "null", and each
        // embedded newline gains four spaces of indent.
        return Logger.startBuilder("VlgUserService {\n", "    id: ").append( this.id == null ? "null" : this.id.toString().replace( "\n", "\n    " ) ).append( "\n" ).append( "    status: " ).append( this.status == null ? "null" : this.status.toString().replace( "\n", "\n    ") ).append( "\n" ).append( "}" ).toString();
    }
}
