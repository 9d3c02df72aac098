package com.melrivio.carshare.sdk.model.vlg;

import java.util.List;

/**
 * A pricing holder set through the constructor or setters. It defines no equals, hashCode or
 * toString, so instances compare by identity.
 */
public class VlgPricing {
    public String pricingId = null;
    /**
     * Primitive, so an unset flag reads as false rather than null.
     */
    public boolean taxIncluded = false;
    public VlgOverMileage overMileage = null;
    public VlgPricingParameters pricingParameters = null;
    public VlgUnlockFee unlockFee = null;
    public List<VlgUnitPrice> drivingPrice = null;
    public List<VlgUnitPrice> convertToVlgUnitPriceList = null;
    public List<VlgUnitPrice> bookingPrice = null;
    public List<VlgTaxRate> taxRates = null;

    /**
     * The arguments map in order: list is the driving price, list2 is convertToVlgUnitPriceList,
     * list3 is the booking price, and list4 is the tax rates. The three unit price lists share one
     * type, so swapping two of them still compiles.
     */
    public VlgPricing(String str, boolean z, VlgOverMileage vlgOverMileage, VlgPricingParameters vlgPricingParameters, VlgUnlockFee vlgUnlockFee, List<VlgUnitPrice> list, List<VlgUnitPrice> list2, List<VlgUnitPrice> list3, List<VlgTaxRate> list4) {
        this.pricingId = str;
        this.taxIncluded = z;
        this.overMileage = vlgOverMileage;
        this.pricingParameters = vlgPricingParameters;
        this.unlockFee = vlgUnlockFee;
        this.drivingPrice = list;
        this.convertToVlgUnitPriceList = list2;
        this.bookingPrice = list3;
        this.taxRates = list4;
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

    public void setBookingPrice(List<VlgUnitPrice> list) {
        this.bookingPrice = list;
    }

    public void setConvertToVlgUnitPriceList(List<VlgUnitPrice> list) {
        this.convertToVlgUnitPriceList = list;
    }

    public void setDrivingPrice(List<VlgUnitPrice> list) {
        this.drivingPrice = list;
    }

    public void setOverMileage(VlgOverMileage vlgOverMileage) {
        this.overMileage = vlgOverMileage;
    }

    public void setPricingId(String str) {
        this.pricingId = str;
    }

    public void setPricingParameters(VlgPricingParameters vlgPricingParameters) {
        this.pricingParameters = vlgPricingParameters;
    }

    public void setTaxIncluded(boolean z) {
        this.taxIncluded = z;
    }

    public void setTaxRates(List<VlgTaxRate> list) {
        this.taxRates = list;
    }

    public void setUnlockFee(VlgUnlockFee vlgUnlockFee) {
        this.unlockFee = vlgUnlockFee;
    }
}
