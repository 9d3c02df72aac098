package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgReferralDetails {

  @SerializedName("referralCode")
  public String referralCode = null;

  @SerializedName("refererTripAmount")
  public Double refererTripAmount = null;

  @SerializedName("inviteeTripAmount")
  public Double inviteeTripAmount = null;

  public String getReferralCode() {
    return referralCode;
  }

  public Double getRefererTripAmount() {
    return refererTripAmount;
  }

  public Double getInviteeTripAmount() {
    return inviteeTripAmount;
  }
}
