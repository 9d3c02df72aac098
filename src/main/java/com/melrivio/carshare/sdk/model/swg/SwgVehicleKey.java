/*
 * Holds a vehicle key made of a token, a session key and a device name, mapped by Gson through
 * @SerializedName. Each field has a fluent setter that returns this, e.g. new
 * SwgVehicleKey().token(t).sessionKey(s).deviceName(d), next to the plain getters and setters.
 * equals and hashCode use all three fields, and toString prints them as indented lines.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.Logger;

public class SwgVehicleKey {

    @SerializedName("token")
    public String token = null;

    @SerializedName("sessionKey")
    public String sessionKey = null;

    @SerializedName("deviceName")
    public String deviceName = null;


    /**
     * Sets the same field as setToken but returns this so calls can be chained.
     */
    public SwgVehicleKey token(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SwgVehicleKey sessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public SwgVehicleKey deviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a SwgVehicleKey.
        if (o == null || SwgVehicleKey.class != o.getClass()) {
            return false;
        }
        SwgVehicleKey vehiclekey = (SwgVehicleKey) o;
        // Objects.equals treats two nulls as equal, so two fresh keys with every field null
        // compare equal.
        return Objects.equals(this.token, vehiclekey.token) &&
                Objects.equals(this.sessionKey, vehiclekey.sessionKey) &&
                Objects.equals(this.deviceName, vehiclekey.deviceName);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys always hash alike.
        return Objects.hash(token, sessionKey, deviceName);
    }

    /**
     * Prints null as "null" and indents every line after the first of a nested value by four
     * spaces.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        StringBuilder sb = Logger.newBuilder("class SwgVehicleKey {\n", "    token: ");
        Logger.append(sb, toIndentedString(token), "\n", "    sessionKey: ");
        Logger.append(sb, toIndentedString(sessionKey), "\n", "    deviceName: ");
        return Logger.appendToString(sb, toIndentedString(deviceName), "\n", "}");
    }
}
