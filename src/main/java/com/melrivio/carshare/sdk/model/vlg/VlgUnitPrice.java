package com.melrivio.carshare.sdk.model.vlg;

/**
 * A price per unit (minute, hour, day...).
 */
public class VlgUnitPrice {
    public VlgUnitPriceEnum unit;
    public Double price;

    public VlgUnitPrice(VlgUnitPriceEnum unit, Double price) {
        this.unit = unit;
        this.price = price;
    }

    public VlgUnitPriceEnum getUnit() {
        return unit;
    }

    public Double getPrice() {
        return price;
    }
}
