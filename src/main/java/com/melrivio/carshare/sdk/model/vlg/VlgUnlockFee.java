package com.melrivio.carshare.sdk.model.vlg;

/**
 * The fee charged when a trip starts.
 */
public class VlgUnlockFee {
    public Double price;
    public Boolean payableBySystemCredits;

    public VlgUnlockFee(Double price, Boolean payableBySystemCredits) {
        this.price = price;
        this.payableBySystemCredits = payableBySystemCredits;
    }

    public Double getPrice() {
        return price;
    }

    public Boolean getPayableBySystemCredits() {
        return payableBySystemCredits;
    }
}
