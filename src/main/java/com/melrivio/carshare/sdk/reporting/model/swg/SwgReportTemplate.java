package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The picture and areas used to report damage on a vehicle model.
 */
public class SwgReportTemplate {

  @SerializedName("id")
  public String id = null;

  @SerializedName("name")
  public String name = null;

  @SerializedName("modelId")
  public String modelId = null;

  @SerializedName("baseUrl")
  public String baseUrl = null;

  @SerializedName("areas")
  public List<SwgItemArea> areas = null;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getModelId() {
    return modelId;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public List<SwgItemArea> getAreas() {
    return areas;
  }
}
