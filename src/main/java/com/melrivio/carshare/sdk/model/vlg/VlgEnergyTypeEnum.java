package com.melrivio.carshare.sdk.model.vlg;

/**
 * Energy type of a vehicle model. The list adapters switch on ordinal() (1 hybrid, 2 petrol,
 * 3 electric), so the order must stay.
 */
public enum VlgEnergyTypeEnum {
    UNKNOWN(""),
    HYBRID("Hybrid"),
    PETROL("Petrol"),
    ELECTRIC("Electric"),
    DIESEL("Diesel");

    public final String value;

    VlgEnergyTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-insensitive; UNKNOWN for null or an unknown wire value.
     */
    public static VlgEnergyTypeEnum fromValue(String value) {
        for (VlgEnergyTypeEnum e : values()) {
            if (e.value.equalsIgnoreCase(value)) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
