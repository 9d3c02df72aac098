/*
 * Lists the time units by which a unit price can be charged, each tied to a lowercase wire value.
 */
package com.melrivio.carshare.sdk.model.vlg;

public enum VlgUnitPriceEnum {
    UNKNOWN(""),
    HOUR("hour"),
    FIRST_HOUR("firsthour"),
    MINUTE("minute"),
    DAY("day");

    public String value;

    VlgUnitPriceEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Matches case-sensitively against each value. Null, or text that is not listed such as HOUR,
     * falls back to UNKNOWN instead of throwing.
     */
    public static VlgUnitPriceEnum fromValue(String str) {
        for (VlgUnitPriceEnum vlgUnitPriceEnum  : values()) {
            if (String.valueOf(vlgUnitPriceEnum.value).equals(str))
                return vlgUnitPriceEnum;

        }
        return UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }
}
