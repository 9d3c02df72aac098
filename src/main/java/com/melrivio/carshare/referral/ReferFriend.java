/*
 * Fetches the signed-in user's referral details through the SDK and fills this screen with them,
 * keeping the progress bar up until the answer arrives. On success it shows the referral code, the
 * invitee and referrer reward texts, and builds the share message. On a null payload or a failure
 * it shows only the no-code label. ReferFriend_ViewBinding fills the public view fields and routes
 * clicks to copyCodeToClipboard, shareYourCode and close. Those handlers read referralCode and
 * shareMessage, which stay null until onSuccess has set them.
 */
package com.melrivio.carshare.referral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgReferralDetails;

import java.util.Currency;

import app.core.AppUtils2;

/**
 * This class shows the referral program details page of the invitee and the referer. The referral
 * code that can be then shared is found in this screen.
 */
public class ReferFriend extends AppCompatActivity {


    public AppCompatTextView inviteeText;

    public AppCompatTextView referrerText;

    public AppCompatTextView referralCodeLbl;

    public AppCompatTextView noReferralCodeLbl;

    public View imgCopy;

    public View imgCopyDone;

    public View layoutPromoCodeValue;

    public View shareYourCodeBtn;

    public View referralLayout;

    public View progressBarReferral;

    public String referralCode;

    public String shareMessage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the layout
        setContentView(R.layout.activity_reffer_friend);

        // Read before the request starts so the anonymous callback can capture it and place it in
        // the share message.
        String appDownloadUrl = BuildConfigurationUtils.getConfiguration().getFeatures().getReferral().getAppDownloadUrl();
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // It must also come before any callback, which writes to these fields.
        ButterKnife.bind(this);
        MelrivioSdkManager.Api_Mgr.getUserReferralDetails(new ApiCallback() {

            @Override
            public void onSuccess(Object aPayload) {
                VlgReferralDetails referralDetails = (VlgReferralDetails) aPayload;
                // Hidden on both branches; showNoReferralCode hides it as well, so failure and
                // null payload end in the same state.
                progressBarReferral.setVisibility(View.GONE);
                if (referralDetails != null) {
                    referralCode = referralDetails.getReferralCode();
                    referralCodeLbl.setText(referralDetails.getReferralCode());

                    // Stays empty when there are no cities or the first city has no currency code,
                    // so the amounts appear with no symbol.
                    String currencyCode = "";
                    if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 0) {
                        VlgCity currentCity = (VlgCity) MelrivioSdkManager.Cities_Mgr.getCities().get(0);
                        if(currentCity != null && currentCity.getCurrencyCode() != null){
                            // Currency.getInstance throws IllegalArgumentException for a code that
                            // is not ISO 4217. getSymbol depends on the default locale, so "CAD"
                            // may show as "$" or "CA$".
                            Currency currency = Currency.getInstance(((VlgCity) MelrivioSdkManager.Cities_Mgr.getCities().get(0)).getCurrencyCode());
                            currencyCode = currency.getSymbol();
                        }
                    }
                    // Both reward texts use the same currency symbol, taken from the first city in
                    // the list.
                    inviteeText.setText(AppUtils2.formatStyledText(getString(R.string.Referral_inviteeMessage),
                            1, referralDetails.getInviteeTripAmount(), currencyCode));
                    referrerText.setText(AppUtils2.formatStyledText(getString(R.string.Referral_referrerMessage),
                            1, referralDetails.getRefererTripAmount(), currencyCode));

                    // The placeholder string must take its four arguments in this order: code,
                    // invitee amount, currency symbol, download URL.
                    shareMessage = String.format(getString(R.string.Referral_shareMessage_placeholder),
                            referralCode,referralDetails.getInviteeTripAmount(), currencyCode, appDownloadUrl);
                    // The copy and share click targets become visible only here, after
                    // referralCode and shareMessage have been set.
                    referralLayout.setVisibility(View.VISIBLE);
                    shareYourCodeBtn.setVisibility(View.VISIBLE);
                    layoutPromoCodeValue.setVisibility(View.VISIBLE);

                } else {
                    showNoReferralCode();
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum aError) {
                showNoReferralCode();
            }
        });
    }

    /**
     * Shared end state for a null payload and for any API error.
     */
    private void showNoReferralCode() {
        progressBarReferral.setVisibility(View.GONE);
        noReferralCodeLbl.setVisibility(View.VISIBLE);
    }


    /**
     * Puts the code on the clipboard and replaces the code label with a "copied" message, so the
     * code is no longer shown after the first tap. The copy icon is swapped for the done icon.
     */
    public void copyCodeToClipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = null;

        // The code is used as both the clip label and the clip text.
        clip = android.content.ClipData.newPlainText(referralCode, referralCode);
        clipboard.setPrimaryClip(clip);
        referralCodeLbl.setText(getString(R.string.General_copiedToClipboard));
        imgCopy.setVisibility(View.GONE);
        imgCopyDone.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the system chooser with the plain-text shareMessage built in onSuccess.
     */
    public void shareYourCode() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.Referral_socialShared_title)));
    }

    public void close() {
        finish();
    }
}
