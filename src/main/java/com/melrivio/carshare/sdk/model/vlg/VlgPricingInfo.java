/*
 * Pairs a pricing id with a type string, with value equality, hashing and a text form over both
 * fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import com.google.gson.annotations.Expose;

public class VlgPricingInfo {
    @Expose
    public String pricingId;
    @Expose
    public String type;

    public VlgPricingInfo(String pricingId, String type) {
        this.pricingId = pricingId;
        this.type = type;
    }

    public String getPricingId() {
        return this.pricingId;
    }

    public String getType() {
        return this.type;
    }

    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgPricingInfo.class != o.getClass()) {
            return false;
        }
        VlgPricingInfo vlgPricingInfo = (VlgPricingInfo) o;
        return Objects.equals(this.pricingId, vlgPricingInfo.pricingId) && Objects.equals(this.type, vlgPricingInfo.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.pricingId, this.type});
    }

    @Override
    public String toString() {
        // A null field prints as null, and a multi-line value has its later lines indented by four
        // spaces.
        return new StringBuilder().append("class VlgPricingInfo {\n").append("    pricingId: ").append(this.pricingId == null ? "null" : this.pricingId.toString().replace("\n", "\n    ")).append("\n").append("    type: ").append(this.type == null ? "null" : this.type.toString().replace("\n", "\n    ")).append("\n").append("}").toString();
    }
}
