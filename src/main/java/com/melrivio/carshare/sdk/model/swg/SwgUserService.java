/*
 * Models one service attached to a user profile, with an id, a name, a status and a city id that
 * Gson fills from the matching JSON keys. equals and hashCode cover all four fields, toString
 * prints them as indented labelled lines, and isValid requires only an id.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;
import app.core.Asserts;
import com.google.gson.annotations.Expose;
import app.core.Logger;

public class SwgUserService {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("cityId")
    public String cityId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Maps null to "null" and indents every line after the first of a nested value by four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields in the same order that equals compares, so equal services
        // always get equal hashes.
        return Arrays.hashCode(new Object[]{id, name, status, cityId});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || SwgUserService.class != obj.getClass())
            return false;
        SwgUserService swgUserService = (SwgUserService) obj;
        // True only when id, name, status and cityId all match under Asserts.equal.
        return !(!Asserts.equal(id, swgUserService.id) || !Asserts.equal(name, swgUserService.name) ||
                !Asserts.equal(status, swgUserService.status) || !Asserts.equal(cityId, swgUserService.cityId));
    }

    @Override
    public String toString() {
        StringBuilder sb = Logger.newBuilder("class SwgCityService {\n", "    id: ");
        Logger.append(sb, toIndentedString(id), "\n", "    name: ");
        Logger.append(sb, toIndentedString(name), "\n", "    status: ");
        Logger.append(sb, toIndentedString(status), "\n", "    cityId: ");
        // The last call adds the cityId value and the closing brace, then returns the whole
        // string.
        return Logger.appendToString(sb, toIndentedString(cityId), "\n", "}");
    }

    public boolean isValid() {
        // The id alone decides validity; name, status and cityId may all be null.
        return id != null;
    }
}
