/*
 * Carries one user profile read from JSON: contact details, Joda DateTime creation and update
 * times, status, name, type, consent and billing flags, and the services attached to it. Gson
 * fills the @Expose fields by their serialized names, and the accessors read and write them
 * directly. equals compares all twelve fields through Asserts.equal, and hashCode hashes the same
 * twelve in the same order, which keeps the two in step. toString writes one labelled line per
 * field with nested text indented, and isValid judges a profile on its id alone.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.core.Asserts;
import com.google.gson.annotations.Expose;
import app.core.Logger;

import org.joda.time.DateTime;

public class SwgUserProfile {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    /**
     * Holds a Joda DateTime, so equality and hashing use DateTime's own equals and hashCode. Those
     * compare both the instant and the chronology, so the same moment in two different time zones
     * counts as different.
     */
    @Expose
    @SerializedName("creationDate")
    public DateTime creationDate;

    @Expose
    @SerializedName("updateDate")
    public DateTime updateDate;

    @Expose
    @SerializedName("entityId")
    public String entityId;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("emailConsent")
    public Boolean emailConsent;

    /**
     * Null until it is set or read from a "services" key. isValid never looks at it, so a profile
     * with no services still passes.
     */
    @Expose
    @SerializedName("services")
    public List<SwgUserService> services = null;

    @Expose
    @SerializedName("billingInProgress")
    public Boolean billingInProgress;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public DateTime getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(DateTime updateDate) {
        this.updateDate = updateDate;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getEmailConsent() {
        return emailConsent;
    }

    public void setEmailConsent(Boolean emailConsent) {
        this.emailConsent = emailConsent;
    }

    public List<SwgUserService> getServices() {
        return services;
    }

    public void setServices(List<SwgUserService> services) {
        this.services = services;
    }

    public Boolean getBillingInProgress() {
        return billingInProgress;
    }

    public void setBillingInProgress(Boolean billingInProgress) {
        this.billingInProgress = billingInProgress;
    }

    /**
     * Same indenting helper as the other models: null prints as "null", and each newline inside a
     * nested value, such as a service in the services list, gains four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int hashCode() {
        // Builds the array in the same field order that equals uses and hashes it with
        // Arrays.hashCode, where a null field contributes 0.
        return Arrays.hashCode(new Object[]{id, email, phoneNumber, creationDate, updateDate, entityId, status, name, type, emailConsent, services, billingInProgress});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class, so a subclass instance is never equal to a SwgUserProfile.
        if (obj == null || SwgUserProfile.class != obj.getClass())
            return false;
        SwgUserProfile swgUserProfile = (SwgUserProfile) obj;
        // True only when all twelve fields match under Asserts.equal. The outer negation turns
        // "any field differs" into false.
        return !(!Asserts.equal(id, swgUserProfile.id) || !Asserts.equal(email, swgUserProfile.email) ||
                !Asserts.equal(phoneNumber, swgUserProfile.phoneNumber) ||
                !Asserts.equal(creationDate, swgUserProfile.creationDate) || !Asserts.equal(updateDate, swgUserProfile.updateDate) ||
                !Asserts.equal(entityId, swgUserProfile.entityId) || !Asserts.equal(status, swgUserProfile.status) ||
                !Asserts.equal(name, swgUserProfile.name) || !Asserts.equal(type, swgUserProfile.type) ||
                !Asserts.equal(emailConsent, swgUserProfile.emailConsent) || !Asserts.equal(services, swgUserProfile.services) ||
                !Asserts.equal(billingInProgress, swgUserProfile.billingInProgress));
    }

    @Override
    public String toString() {
        // Each call writes one value, then a newline and the label of the next field.
        // appendToString adds the last value and the closing brace and returns the finished text.
        StringBuilder sb = Logger.newBuilder("class SwgUserProfile {\n", "    id: ");
        Logger.append(sb, toIndentedString(id), "\n", "    email: ");
        Logger.append(sb, toIndentedString(email), "\n", "    phoneNumber: ");
        Logger.append(sb, toIndentedString(phoneNumber), "\n", "    creationDate: ");
        Logger.append(sb, toIndentedString(creationDate), "\n", "    updateDate: ");
        Logger.append(sb, toIndentedString(updateDate), "\n", "    entityId: ");
        Logger.append(sb, toIndentedString(entityId), "\n", "    status: ");
        Logger.append(sb, toIndentedString(status), "\n", "    name: ");
        Logger.append(sb, toIndentedString(name), "\n", "    type: ");
        Logger.append(sb, toIndentedString(type), "\n", "    emailConsent: ");
        Logger.append(sb, toIndentedString(emailConsent), "\n", "    services: ");
        Logger.append(sb, toIndentedString(services), "\n", "    billingInProgress: ");
        return Logger.appendToString(sb, toIndentedString(billingInProgress), "\n", "}");
    }

    public boolean isValid() {
        // Only the id matters. A profile with id "p1" and every other field null is valid, while a
        // profile with no id makes SwgUser.isValid fail for the user that holds it.
        return id != null;
    }
}
