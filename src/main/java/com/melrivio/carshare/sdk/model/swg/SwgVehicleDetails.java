/*
 * Describes one vehicle as Gson reads it: identity, plate, model, city, option ids, icon URLs,
 * service id and a nested pricing record. The accessors expose these fields directly. equals
 * compares all eleven fields, while hashCode covers ten and leaves out pricingInfo. Equal objects
 * still always hash alike, because using fewer fields can only add collisions. toString lists
 * every field, but writes tokenIconsUrl right after iconsUrl and puts pricingInfo last.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import app.core.Logger;

public class SwgVehicleDetails {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("model")
    public String model;

    @Expose
    @SerializedName("plate")
    public String plate;

    @Expose
    @SerializedName("cityId")
    public String cityId;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Declared as Integer, so a missing "modelId" key leaves null rather than 0.
     */
    @Expose
    @SerializedName("modelId")
    public Integer modelId;

    /**
     * Null when the key is absent. Equality goes through List.equals, which depends on order, so
     * [1, 2] and [2, 1] make two vehicles unequal.
     */
    @Expose
    @SerializedName("optionIds")
    public List<Integer> optionIds = null;

    @Expose
    @SerializedName("iconsUrl")
    public String iconsUrl;

    @Expose
    @SerializedName("serviceId")
    public String serviceId;

    /**
     * Apart from its accessors, only equals and toString read this field; hashCode skips it.
     */
    @Expose
    @SerializedName("pricingInfo")
    public SwgPricingInfo pricingInfo = null;

    @Expose
    @SerializedName("tokenIconsUrl")
    public String tokenIconsUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public List<Integer> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public SwgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public void setPricingInfo(SwgPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public String getTokenIconsUrl() {
        return tokenIconsUrl;
    }

    public void setTokenIconsUrl(String tokenIconsUrl) {
        this.tokenIconsUrl = tokenIconsUrl;
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int hashCode() {
        // Two vehicles that differ only in pricingInfo share a hash but are unequal, which the
        // hashCode contract allows.
        return Objects.hash(id, model, plate, cityId, name, modelId, optionIds, iconsUrl, serviceId, tokenIconsUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class, so a subclass instance never compares equal.
        if (obj == null || SwgVehicleDetails.class != obj.getClass())
            return false;
        SwgVehicleDetails swgVehicleDetails = (SwgVehicleDetails) obj;
        // True only when all eleven fields match under Objects.equals, pricingInfo included, with
        // two nulls counting as equal.
        return !(!Objects.equals(id, swgVehicleDetails.id) || !Objects.equals(model, swgVehicleDetails.model) || !Objects.equals(plate, swgVehicleDetails.plate) || !Objects.equals(cityId, swgVehicleDetails.cityId) || !Objects.equals(name, swgVehicleDetails.name) || !Objects.equals(modelId, swgVehicleDetails.modelId) || !Objects.equals(optionIds, swgVehicleDetails.optionIds) || !Objects.equals(iconsUrl, swgVehicleDetails.iconsUrl) || !Objects.equals(serviceId, swgVehicleDetails.serviceId) || !Objects.equals(pricingInfo, swgVehicleDetails.pricingInfo) || !Objects.equals(tokenIconsUrl, swgVehicleDetails.tokenIconsUrl));
    }

    @Override
    public String toString() {
        // Each call writes one value and then the next label, so the label passed here decides
        // which field prints next.
        StringBuilder sb = Logger.newBuilder("class SwgVehicleDetails {\n", "    id: ");
        Logger.append(sb, toIndentedString(id), "\n", "    model: ");
        Logger.append(sb, toIndentedString(model), "\n", "    plate: ");
        Logger.append(sb, toIndentedString(plate), "\n", "    cityId: ");
        Logger.append(sb, toIndentedString(cityId), "\n", "    name: ");
        Logger.append(sb, toIndentedString(name), "\n", "    modelId: ");
        Logger.append(sb, toIndentedString(modelId), "\n", "    optionIds: ");
        Logger.append(sb, toIndentedString(optionIds), "\n", "    iconsUrl: ");
        // The label handed on here is tokenIconsUrl, so the token URL prints before serviceId,
        // which is not the order the fields are declared in.
        Logger.append(sb, toIndentedString(iconsUrl), "\n", "    tokenIconsUrl: ");
        Logger.append(sb, toIndentedString(tokenIconsUrl), "\n", "    serviceId: ");
        Logger.append(sb, toIndentedString(serviceId), "\n", "    pricingInfo: ");
        return Logger.appendToString(sb, toIndentedString(pricingInfo), "\n", "}");
    }
}
