package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The optional per-trip service offered when a trip starts: its option id and the city-string
 * keys of its title and description.
 */
public class AdditionalService {

    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    @Expose
    @SerializedName("optionId")
    public String optionId;
    @Expose
    @SerializedName("titleKey")
    public String titleKey;
    @Expose
    @SerializedName("descriptionKey")
    public String descriptionKey;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }
}
