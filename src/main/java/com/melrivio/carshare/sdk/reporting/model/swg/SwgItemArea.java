package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * An area of the vehicle picture (front, left door...); posX and posY are fractions of the picture size.
 */
public class SwgItemArea {

  @SerializedName("id")
  public String id = null;

  @SerializedName("name")
  public String name = null;

  @SerializedName("posX")
  public Double posX = null;

  @SerializedName("posY")
  public Double posY = null;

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

  public Double getPosX() {
    return posX;
  }

  public void setPosX(Double posX) {
    this.posX = posX;
  }

  public Double getPosY() {
    return posY;
  }

  public void setPosY(Double posY) {
    this.posY = posY;
  }
}
