/*
 * Builds a user view with locale, names, agreements and profiles from either a stored StoredUser
 * or a network SwgUser. Both constructors follow the same steps: copy the locale, replace an empty
 * or null name with an empty string, keep only agreements that carry a date, and convert every
 * profile. A null source list leaves the matching field null, while a present but empty one gives
 * an empty list.
 */
package com.melrivio.carshare.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.carshare.sdk.model.swg.SwgAgreement;
import com.melrivio.carshare.sdk.model.swg.SwgUser;
import com.melrivio.carshare.sdk.model.swg.SwgUserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.Agreement;
import app.core.Asserts;
import app.core.RealmList;
import app.core.StoredUser;
import app.core.UserProfileModel;

public class VlgUser {
    public List<VlgUserProfile> profiles = null;
    public List<VlgAgreement> agreements = null;
    /**
     * Copied as is, so it may be null; only the names get a default.
     */
    public String locale;
    public String firstName;
    public String lastName;

    public VlgUser(StoredUser swgUser) {
        this.locale = swgUser.getLocale();
        // TextUtils.isEmpty is true for null and for length zero, so after either constructor both
        // names are non-null.
        this.firstName = TextUtils.isEmpty(swgUser.getFirstName()) ? "" : swgUser.getFirstName();
        this.lastName = TextUtils.isEmpty(swgUser.getLastName()) ? "" : swgUser.getLastName();
        if (swgUser.getAgreements() != null) {
            List<VlgAgreement> vlgAgreements = new ArrayList<>();
            // The stored user's lists are iterated as RealmList, and agreements with a null date
            // are dropped before conversion.
            for (Agreement agreement : (RealmList<Agreement>) swgUser.getAgreements())
                if (agreement.getDate() != null)
                    vlgAgreements.add(new VlgAgreement(agreement));
            this.agreements = vlgAgreements;
        }
        if (swgUser.getProfiles() != null) {
            List<VlgUserProfile> vlgUserProfiles = new ArrayList<>();
            for (UserProfileModel userProfile : (RealmList<UserProfileModel>) swgUser.getProfiles())
                vlgUserProfiles.add(new VlgUserProfile(userProfile));
            this.profiles = vlgUserProfiles;
        }
    }

    /**
     * Mirrors the StoredUser constructor step for step over the network types. A change to one
     * constructor needs the same change in the other, or the two sources will produce different
     * views.
     */
    public VlgUser(SwgUser swgUser) {
        this.locale = swgUser.getLocale();
        this.firstName = TextUtils.isEmpty(swgUser.getFirstName()) ? "" : swgUser.getFirstName();
        this.lastName = TextUtils.isEmpty(swgUser.getLastName()) ? "" : swgUser.getLastName();
        if (swgUser.getAgreements() != null) {
            List<VlgAgreement> vlgAgreements = new ArrayList<>();
            for (SwgAgreement agreement : swgUser.getAgreements())
                if (agreement.getDate() != null)
                    vlgAgreements.add(new VlgAgreement(agreement));
            this.agreements = vlgAgreements;
        }
        if (swgUser.getProfiles() != null) {
            List<VlgUserProfile> vlgUserProfiles = new ArrayList<>();
            for (SwgUserProfile swgUserProfile : swgUser.getProfiles())
                vlgUserProfiles.add(new VlgUserProfile(swgUserProfile));
            this.profiles = vlgUserProfiles;
        }
    }

    public  List<VlgAgreement>  getAgreements() {
        return this.agreements;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLocale() {
        return this.locale;
    }

    /**
     * Joins the first and last name with one space, so an empty last name leaves a trailing space.
     * A name set to null through a setter prints as null.
     */
    public String getNickname() {
        return String.format("%s %s", new Object[]{this.firstName, this.lastName});
    }

    public  List<VlgUserProfile>  getProfiles() {
        return this.profiles;
    }

    public void setAgreements(List<VlgAgreement> agreements) {
        this.agreements = agreements;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setProfiles(List<VlgUserProfile> profiles) {
        this.profiles = profiles;
    }

    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgUser.class != o.getClass()) {
            return false;
        }
        VlgUser vlgUser = (VlgUser) o;
        // Requires the same class, then compares the five fields through Asserts.equal.
        return Asserts.equal(this.profiles, vlgUser.profiles) && Asserts.equal(this.agreements, vlgUser.agreements) && Asserts.equal(this.locale, vlgUser.locale) && Asserts.equal(this.firstName, vlgUser.firstName) && Asserts.equal(this.lastName, vlgUser.lastName);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal users hash alike.
        return Arrays.hashCode(new Object[]{this.profiles, this.agreements, this.locale, this.firstName, this.lastName});
    }

    @Override
    public String toString() {
        return new StringBuilder().append("class VlgUser {\n").append("    firstName: ").append(toIndentedString(this.firstName)).append("\n").append("    lastName: ").append(toIndentedString(this.lastName)).append("\n").append("    locale: ").append(toIndentedString(this.locale)).append("\n").append("    agreements: ").append(toIndentedString(this.agreements)).append("\n").append("    profiles: ").append(toIndentedString(this.profiles)).append("\n").append("}").toString();
    }
}
