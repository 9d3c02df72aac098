package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SwgPricing {

  @SerializedName("pricingId")
  public String pricingId = null;

  @SerializedName("taxIncluded")
  public boolean taxIncluded;

  @SerializedName("overMileage")
  public SwgOverMileage overMileage = null;

  @SerializedName("pricingParameters")
  public SwgPricingParameters pricingParameters = null;

  @SerializedName("unlockFee")
  public SwgUnlockFee unlockFee = null;

  @SerializedName("drivingPrice")
  public List<SwgUnitPrice> drivingPrice = null;

  @SerializedName("bookingPrice")
  public List<SwgUnitPrice> bookingPrice = null;

  @SerializedName("stopOverPrice")
  public List<SwgUnitPrice> stopOverPrice = null;

  @SerializedName("taxRates")
  public List<SwgTaxRate> taxRates = null;

  public String getPricingId() {
    return pricingId;
  }

  public boolean isTaxIncluded() {
    return taxIncluded;
  }

  public SwgOverMileage getOverMileage() {
    return overMileage;
  }

  public SwgPricingParameters getPricingParameters() {
    return pricingParameters;
  }

  public SwgUnlockFee getUnlockFee() {
    return unlockFee;
  }

  public List<SwgUnitPrice> getDrivingPrice() {
    return drivingPrice;
  }

  public List<SwgUnitPrice> getBookingPrice() {
    return bookingPrice;
  }

  public List<SwgUnitPrice> getStopOverPrice() {
    return stopOverPrice;
  }

  public List<SwgTaxRate> getTaxRates() {
    return taxRates;
  }
}
