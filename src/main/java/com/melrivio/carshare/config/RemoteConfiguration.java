package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The remote file at urls.appConfiguration; only its "android" section is read.
 */
public class RemoteConfiguration {

    @Expose
    @SerializedName("android")
    public Android android;

    public Android getAndroid() {
        return android;
    }
}
