package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;

/**
 * The user's referral code and what a trip earns the referrer and the invitee.
 */
public class VlgReferralDetails {
    public String referralCode;
    public Double refererTripAmount;
    public Double inviteeTripAmount;

    public VlgReferralDetails(SwgReferralDetails details) {
        this.referralCode = details.getReferralCode();
        this.refererTripAmount = details.getRefererTripAmount();
        this.inviteeTripAmount = details.getInviteeTripAmount();
    }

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
