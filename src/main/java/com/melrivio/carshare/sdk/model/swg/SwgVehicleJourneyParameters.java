/*
 * Pairs a service id with a profile id in one object that is built through the constructor and
 * written by Gson under those two keys. The fields carry no @Expose, so a Gson set up with
 * excludeFieldsWithoutExposeAnnotation would leave both out.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgVehicleJourneyParameters {
    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("profileId")
    public String profileId;

    /**
     * The only constructor, so both ids are always given at creation, though either may be null.
     */
    public SwgVehicleJourneyParameters(String serviceId, String profileId) {
        this.serviceId = serviceId;
        this.profileId = profileId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
