package com.melrivio.carshare.sdk.model.vlg;

/**
 * Status of a user's registration to a service.
 */
public enum VlgServiceStatusEnum {
    Ok("Ok"),
    DocumentMissing("DocumentMissing"),
    DocumentInvalid("DocumentInvalid"),
    DocumentExpired("DocumentExpired"),
    DocumentPending("DocumentPending"),
    ServiceUnregistered("ServiceUnregistered"),
    ServicePending("ServicePending"),
    ServiceSuspended("ServiceSuspended"),
    ServiceRejected("ServiceRejected");

    public final String value;

    VlgServiceStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Never null: an unknown or missing status counts as ServiceUnregistered.
     */
    public static VlgServiceStatusEnum fromValue(String value) {
        for (VlgServiceStatusEnum e : values()) {
            if (e.value.equalsIgnoreCase(value)) {
                return e;
            }
        }
        return ServiceUnregistered;
    }
}
