/*
 * Holds one user record as Gson maps it from JSON keys to public fields, with a nested address, a
 * list of agreements and a list of profiles. The getters and setters give plain access to those
 * same fields. equals and hashCode cover all nine fields, and toString prints them one per line
 * with nested values indented. isValid checks the required parts first, then asks each agreement
 * and each profile to check itself, so a user passes only when every nested item also passes.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import app.core.Logger;

public class SwgUser {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("locale")
    public String locale;

    @Expose
    @SerializedName("address")
    public SwgAddress address;

    @Expose
    @SerializedName("dataPrivacyConsent")
    public Boolean dataPrivacyConsent;

    /**
     * Starts as null and stays null when the JSON has no "agreements" key, which isValid treats as
     * a failure.
     */
    @Expose
    @SerializedName("agreements")
    public List<SwgAgreement> agreements = null;

    @Expose
    @SerializedName("profiles")
    public List<SwgUserProfile> profiles = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public SwgAddress getAddress() {
        return address;
    }

    public void setAddress(SwgAddress address) {
        this.address = address;
    }

    public Boolean getDataPrivacyConsent() {
        return dataPrivacyConsent;
    }

    public void setDataPrivacyConsent(Boolean dataPrivacyConsent) {
        this.dataPrivacyConsent = dataPrivacyConsent;
    }

    public List<SwgAgreement> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<SwgAgreement> agreements) {
        this.agreements = agreements;
    }

    public List<SwgUserProfile> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<SwgUserProfile> profiles) {
        this.profiles = profiles;
    }

    /**
     * Turns null into the text "null" and shifts every line after the first of a nested value four
     * spaces right, so a nested block lines up under its label; e.g. "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so two equal users always give equal
        // hash codes.
        return Objects.hash(id, lastName, firstName, gender, locale, address, dataPrivacyConsent, agreements, profiles);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class rather than instanceof, so an instance of a subclass never
        // equals a SwgUser.
        if (obj == null || SwgUser.class != obj.getClass())
            return false;
        SwgUser swgUser = (SwgUser) obj;
        // The negated chain of not-equal tests is true only when all nine fields match. Each field
        // goes through Objects.equals, so two nulls count as equal.
        return !(!Objects.equals(id, swgUser.id) || !Objects.equals(lastName, swgUser.lastName) ||
                !Objects.equals(firstName, swgUser.firstName)
                || !Objects.equals(gender, swgUser.gender) || !Objects.equals(locale, swgUser.locale) ||
                !Objects.equals(address, swgUser.address) || !Objects.equals(dataPrivacyConsent, swgUser.dataPrivacyConsent)
                || !Objects.equals(agreements, swgUser.agreements) || !Objects.equals(profiles, swgUser.profiles));
    }

    @Override
    public String toString() {
        // Each Logger call gets a field's value, a newline and the next field's label, so every
        // label is written by the call before it. The final call closes the block with "}".
        StringBuilder sb = Logger.newBuilder("class SwgUser {\n", "    id: ");
        Logger.append(sb, toIndentedString(id), "\n", "    lastName: ");
        Logger.append(sb, toIndentedString(lastName), "\n", "    firstName: ");
        Logger.append(sb, toIndentedString(firstName), "\n", "    gender: ");
        Logger.append(sb, toIndentedString(gender), "\n", "    locale: ");
        Logger.append(sb, toIndentedString(locale), "\n", "    address: ");
        Logger.append(sb, toIndentedString(address), "\n", "    dataPrivacyConsent: ");
        Logger.append(sb, toIndentedString(dataPrivacyConsent), "\n", "    agreements: ");
        Logger.append(sb, toIndentedString(agreements), "\n", "    profiles: ");
        return Logger.appendToString(sb, toIndentedString(profiles), "\n", "}");
    }

    public boolean isValid() {
        // A missing id or a missing list fails at once. Empty lists pass, because the loops below
        // then have nothing to check.
        if (id == null || agreements == null || profiles == null) {
            return false;
        }
        // Returns at the first agreement or profile that fails. Agreements are checked before
        // profiles.
        for (SwgAgreement agreement : agreements) {
            if (!agreement.isValid()) {
                return false;
            }
        }
        for (SwgUserProfile profile : profiles) {
            if (!profile.isValid()) {
                return false;
            }
        }
        return true;
    }

}
