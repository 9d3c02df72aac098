/*
 * Groups the pricing components for one pricing id: tax handling, over-mileage, pricing
 * parameters, unlock fee, three unit price lists and the tax rates. An instance is filled through
 * the nine-argument constructor and then read or changed through plain accessors.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.List;

/**
 * Defines no equals, hashCode or toString, so two instances compare by identity and print with the
 * default Object text, unlike the other models here.
 */
public class VlgPricing {
    public String pricingId = null;
    /**
     * This field is primitive, so it cannot be null like the others; it stays false unless the
     * constructor or setTaxIncluded sets it.
     */
    public boolean taxIncluded = false;
    public VlgOverMileage overMileage = null;
    public VlgPricingParameters pricingParameters = null;
    public VlgUnlockFee unlockFee = null;
    /**
     * The lists and component objects are kept as passed and may be null, so callers must check
     * them before iterating.
     */
    public List<VlgUnitPrice> drivingPrice = null;
    public List<VlgUnitPrice> convertToVlgUnitPriceList = null;
    public List<VlgUnitPrice> bookingPrice = null;
    public List<VlgTaxRate> taxRates = null;

    /**
     * The three unit price lists share one type, so swapping two of them still compiles.
     */
    public VlgPricing(String pricingId, boolean taxIncluded, VlgOverMileage vlgOverMileage, VlgPricingParameters vlgPricingParameters, VlgUnlockFee vlgUnlockFee, List<VlgUnitPrice> drivingPrice, List<VlgUnitPrice> convertToVlgUnitPriceList, List<VlgUnitPrice> bookingPrice, List<VlgTaxRate> taxRates) {
        this.pricingId = pricingId;
        this.taxIncluded = taxIncluded;
        this.overMileage = vlgOverMileage;
        this.pricingParameters = vlgPricingParameters;
        this.unlockFee = vlgUnlockFee;
        this.drivingPrice = drivingPrice;
        this.convertToVlgUnitPriceList = convertToVlgUnitPriceList;
        this.bookingPrice = bookingPrice;
        this.taxRates = taxRates;
    }

    public  List<VlgUnitPrice>  getBookingPrice() {
        return this.bookingPrice;
    }

    public  List<VlgUnitPrice>  getConvertToVlgUnitPriceList() {
        return this.convertToVlgUnitPriceList;
    }

    public  List<VlgUnitPrice>  getDrivingPrice() {
        return this.drivingPrice;
    }

    public VlgOverMileage getOverMileage() {
        return this.overMileage;
    }

    public  String  getPricingId() {
        return this.pricingId;
    }

    public VlgPricingParameters getPricingParameters() {
        return this.pricingParameters;
    }

    public  List<VlgTaxRate>  getTaxRates() {
        return this.taxRates;
    }

    public VlgUnlockFee getUnlockFee() {
        return this.unlockFee;
    }

    public boolean isTaxIncluded() {
        return this.taxIncluded;
    }

    public void setBookingPrice(List<VlgUnitPrice> bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public void setConvertToVlgUnitPriceList(List<VlgUnitPrice> convertToVlgUnitPriceList) {
        this.convertToVlgUnitPriceList = convertToVlgUnitPriceList;
    }

    public void setDrivingPrice(List<VlgUnitPrice> drivingPrice) {
        this.drivingPrice = drivingPrice;
    }

    public void setOverMileage(VlgOverMileage vlgOverMileage) {
        this.overMileage = vlgOverMileage;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setPricingParameters(VlgPricingParameters vlgPricingParameters) {
        this.pricingParameters = vlgPricingParameters;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setTaxRates(List<VlgTaxRate> taxRates) {
        this.taxRates = taxRates;
    }

    public void setUnlockFee(VlgUnlockFee vlgUnlockFee) {
        this.unlockFee = vlgUnlockFee;
    }
}
