package com.melrivio.carshare.sdk.model.vlg;

/**
 * The price per unit of distance beyond the included distance.
 */
public class VlgOverMileage {
    public Double pricePerUnit;
    public Integer distanceIncluded;

    public VlgOverMileage(Double pricePerUnit, Integer distanceIncluded) {
        this.pricePerUnit = pricePerUnit;
        this.distanceIncluded = distanceIncluded;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public Integer getDistanceIncluded() {
        return distanceIncluded;
    }
}
