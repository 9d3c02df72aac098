package com.melrivio.carshare.sdk.model.vlg;

/**
 * A tax applied to a pricing.
 */
public class VlgTaxRate {
    public Double price;
    public String taxName;

    public VlgTaxRate(Double price, String taxName) {
        this.price = price;
        this.taxName = taxName;
    }

    public Double getPrice() {
        return price;
    }

    public String getTaxName() {
        return taxName;
    }
}
