/*
 * Holds the web addresses used by the app, one string per page such as account, billing, FAQ,
 * contact, registration and terms of use, plus the address of the app configuration itself, all
 * read by Gson from the named keys. Each value is kept as given without checking that it forms a
 * valid URL, and is null when its key is absent.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Urls {

    @Expose
    @SerializedName("account")
    public String account;
    @Expose
    @SerializedName("accountUpdate")
    public String accountUpdate;
    @Expose
    @SerializedName("appConfiguration")
    public String appConfiguration;
    @Expose
    @SerializedName("billing")
    public String billing;
    @Expose
    @SerializedName("faq")
    public String faq;
    @Expose
    @SerializedName("contact")
    public String contact;
    /**
     * The key freeMinute is singular, while Features has a freeMinutesEnabled switch; the two are
     * read independently, so one can be set without the other.
     */
    @Expose
    @SerializedName("freeMinute")
    public String freeMinute;
    @Expose
    @SerializedName("forgot")
    public String forgot;
    @Expose
    @SerializedName("registration")
    public String registration;
    @Expose
    @SerializedName("termsOfUse")
    public String termsOfUse;


    /**
     * Getters return the stored string unchanged, with no base address added, so a relative value
     * stays relative.
     */
    public String getAccount() {
        return account;
    }

    public String getAccountUpdate() {
        return accountUpdate;
    }

    public String getAppConfiguration() {
        return appConfiguration;
    }

    public String getBilling() {
        return billing;
    }

    public String getContact() {
        return contact;
    }

    public String getFaq() {
        return faq;
    }

    public String getForgot() {
        return forgot;
    }

    public String getFreeMinute() {
        return freeMinute;
    }

    public String getRegistration() {
        return registration;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    /**
     * Setters replace the value only in this object; Gson writes the fields directly on
     * deserialization, not through these setters.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountUpdate(String accountUpdate) {
        this.accountUpdate = accountUpdate;
    }

    public void setAppConfiguration(String appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    public void setBilling(String billing) {
        this.billing = billing;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setForgot(String forgot) {
        this.forgot = forgot;
    }

    public void setFreeMinute(String freeMinute) {
        this.freeMinute = freeMinute;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }
}
