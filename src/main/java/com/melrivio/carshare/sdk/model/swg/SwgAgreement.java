package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * A city whose terms of use the user accepted, and when.
 */
public class SwgAgreement {

  @SerializedName("cityId")
  public String cityId = null;

  @SerializedName("date")
  public DateTime date = null;

  public String getCityId() {
    return cityId;
  }

  public DateTime getDate() {
    return date;
  }

  /**
   * Only the city is required: VlgUser skips agreements without a date.
   */
  public boolean isValid() {
    return cityId != null;
  }
}
