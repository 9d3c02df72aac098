package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnitPrice {

  public enum UnitEnum {
    @SerializedName("")
    EMPTY(""),
    @SerializedName("hour")
    HOUR("hour"),
    @SerializedName("firsthour")
    FIRSTHOUR("firsthour"),
    @SerializedName("minute")
    MINUTE("minute"),
    @SerializedName("day")
    DAY("day");

    public final String value;

    UnitEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  @SerializedName("unit")
  public UnitEnum unit = null;

  @SerializedName("price")
  public Double price = null;

  public UnitEnum getUnit() {
    return unit;
  }

  public Double getPrice() {
    return price;
  }
}
