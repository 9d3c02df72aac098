/*
 * Carries the three values of a promocode request (city id, code and registration flag), mapped by
 * Gson to JSON keys of the same names. Each field has a chained setter that returns this, plus a
 * plain getter and setter. All fields start null, and equals, hashCode and toString cover the
 * three fields together.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.Logger;

public class SwgApplyPromocode {
  
  @SerializedName(value="cityId")
  public String cityId = null;
  
  @SerializedName(value="promocode")
  public String promocode = null;
  
  /**
   * Boxed, so the flag can stay null, which equals and hashCode treat as distinct from false.
   */
  @SerializedName(value="isRegistration")
  public Boolean isRegistration = null;
  
  public SwgApplyPromocode cityId(String cityId) {
    this.cityId = cityId;
    return this;
  }
  
  public String getCityId() {
    return cityId;
  }
  
  public void setCityId(String cityId) {
    this.cityId = cityId;
  }
  
  public SwgApplyPromocode promocode(String promocode) {
    this.promocode = promocode;
    return this;
  }
  
  public String getPromocode() {
    return promocode;
  }
  
  public void setPromocode(String promocode) {
    this.promocode = promocode;
  }
  
  public SwgApplyPromocode isRegistration(Boolean isRegistration) {
    this.isRegistration = isRegistration;
    return this;
  }
  
  public Boolean getIsRegistration() {
    return isRegistration;
  }
  
  public void setIsRegistration(Boolean isRegistration) {
    this.isRegistration = isRegistration;
  }
  
  /**
   * Equality demands the exact class and Objects.equals on each field, so two instances with every
   * field null are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || SwgApplyPromocode.class != o.getClass())
      return false;
    SwgApplyPromocode applyPromocode = (SwgApplyPromocode)o;
    return Objects.equals(this.cityId, applyPromocode.cityId) && Objects.equals(this.promocode, applyPromocode.promocode)
                    && Objects.equals(this.isRegistration, applyPromocode.isRegistration);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(cityId, promocode, isRegistration);
  }
  
  @Override
  public String toString() {
    StringBuilder sb = Logger.begin("class SwgApplyPromocode {\n", "    cityId: ");
    
    Logger.append(sb, toIndentedString(cityId), "\n", "    promocode: ");
    Logger.append(sb, toIndentedString(promocode), "\n", "    isRegistration: ");
    
    return Logger.end(sb, toIndentedString(isRegistration), "\n", "}");
  }
  
  /**
   * Null prints as "null"; each newline in a value gains four spaces after it so multi-line values
   * stay indented under their label.
   */
  private String toIndentedString(Object o) {
    if (o == null)
      return "null";
    return o.toString().replace("\n", "\n    ");
  }
}
