package com.melrivio.carshare.sdk.model.vlg;

/**
 * Status of a user profile, as the booking sheet checks it before booking.
 */
public enum VlgUserStatusEnum {
    ValidatorTypeNotFound("ValidatorTypeNotFound"),
    NoCreditCard("NoCreditCard"),
    CreditCardExpired("CreditCardExpired"),
    InvalidCreditCard("InvalidCreditCard"),
    OutstandingBalance("OutstandingBalance"),
    Ok("Ok"),
    Rejected("Rejected"),
    Undeterminted("Undeterminted"),
    UnregisteredUser("UnregisteredUser"),
    SuspendedUser("SuspendedUser");

    public final String value;

    VlgUserStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Never null: an unknown or missing status counts as Undeterminted.
     */
    public static VlgUserStatusEnum fromValue(String value) {
        for (VlgUserStatusEnum e : values()) {
            if (e.value.equalsIgnoreCase(value)) {
                return e;
            }
        }
        return Undeterminted;
    }
}
