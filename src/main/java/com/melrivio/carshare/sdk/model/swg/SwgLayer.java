package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A map layer; content is a GeoJSON FeatureCollection.
 */
public class SwgLayer {

  @SerializedName("id")
  public String id = null;

  @SerializedName("serviceId")
  public String serviceId = null;

  @SerializedName("serviceType")
  public String serviceType = null;

  @SerializedName("content")
  public JsonObject content = null;

  public String getId() {
    return id;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getServiceType() {
    return serviceType;
  }

  public JsonObject getContent() {
    return content;
  }
}
