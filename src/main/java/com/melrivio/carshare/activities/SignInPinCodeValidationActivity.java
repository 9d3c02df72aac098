/*
 * Makes a signed-in user confirm a PIN before continuing. onCreate configures a PinCodeFragment
 * through arguments: texts, four digits, and the try, resend and delay limits from the
 * configuration. It adds the fragment only on a fresh start, and onAttachFragment captures it, new
 * or restored, registering this activity as its listener. PINs produced by the fragment are sent
 * to the server through CarshareApi, and the result is reported back. A successful entry stores a
 * per-login marker that isPinValidated checks later. Too many wrong entries show a sign-out
 * dialog, and confirming it, like onExitClick, signs back in as guest.
 */
package com.melrivio.carshare.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.pinCodeValidation;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.fragments.PinCodeFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.Objects;

import core.CarshareApi;

import app.core.AppUtils;
import app.core.BaseCarshareActivity;
import app.core.BaseDialogFragment;
import app.core.PinValidationCallback;
import app.core.StatusStore;

public class SignInPinCodeValidationActivity extends BaseCarshareActivity
        implements PinCodeFragment.PinEntryListener, BaseDialogFragment.DialogListener {

    @Override
    public final int getLayoutId() {
        return R.layout.login_pin_validation;
    }

    public PinCodeFragment pinCodeFragment;
    /**
     * Back is honored only when both this and backEnabled are true. onPinSuccess leaves through
     * the parent's back handling regardless of either.
     */
    public boolean allowExit = false;
    /**
     * Read from the destination extra, and empty when absent; it fills the subtitle template.
     */
    public String destination;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        destination = bundle == null ? "" : bundle.getString("destination", "");


        ButterKnife.bind(this);
        pinCodeValidation pinCodeValidation = BuildConfigurationUtils.getConfiguration().getFeatures().getPinCodeValidation();

        Context context = getApplicationContext();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        final Bundle args = new Bundle();

        // message to be displayed when pin input is wrong.
        args.putString("errorToastMessage", context.getString(R.string.Pincode_invalidInputToast_text));
        // message to be displayed when pin fails to be sent
        args.putString("sendFailureToastMessage", context.getString(R.string.Pincode_error_unableToSendPin));
        // message to be displayed when pin code validation success
        args.putString("pinSuccessToastMessage", context.getString(R.string.Pincode_validInputToast_text));
        // Pin Code screen title
        args.putString("title", context.getString(R.string.Pincode_login_title));
        // resend button title
        args.putString("resendCodeMessage", context.getString(R.string.Pincode_resendButton_title));
        // need help with the pin link title
        args.putString("needHelpMessage", context.getString(R.string.Pincode_login_needHelp));
        // number of returned digits as a pin code
        args.putInt("digitsCount", 4);
        // maximum number of retry before pin screen is exited
        args.putInt("maxPinTryOutCount", pinCodeValidation.getMaxCodeInputs());
        // Seconds to wait after a resend, taken from the PIN validation configuration.
        args.putInt("resendCountDownDuration", pinCodeValidation.getAfterResendDelayInSeconds());
        // maximum number of pin resubmission
        args.putInt("maxResendCount", pinCodeValidation.getMaxNumberOfPinRequests());

        String pinScreenContent = context.getString(R.string.Pincode_login_subtitle);
        // The subtitle is skipped only when the template has a %s placeholder and no destination
        // is known. For example, a template with %s and destination "" leaves subTitle unset,
        // while a template without %s is still set, formatted without the destination.
        if (!pinScreenContent.contains("%s") || destination.length() > 0) {
            args.putString("subTitle", String.format(pinScreenContent, destination));
        }

        Fragment fragment = new PinCodeFragment();
        fragment.setArguments(args);
        // On recreation a restored fragment already sits in the container, so the new one is added
        // only on a fresh start; otherwise the transaction commits empty.
        if (savedInstanceState == null) {
            ft.add(R.id.login_pin_validation_container, fragment);
        }
        ft.commit();
    }

    /**
     * Attach PinCodeFragment to the activity
     * @param fragment the pinCodeFragment to be attached
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Called for both a new and a restored PinCodeFragment, so the field and the listener are
        // set in both cases.
        if (fragment instanceof PinCodeFragment) {
            pinCodeFragment = (PinCodeFragment) fragment;
            pinCodeFragment.listener = this;
        }
    }

    /**
     * Back navigation is blocked unless exit is allowed
     */
    @Override
    public void onBackPressed() {
        if (allowExit && backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPinSuccess() {
        VlgCredentials currentCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
        // Only password sign-ins are marked. The stored value is Objects.hash(login), which for
        // one argument equals 31 plus the login's hashCode, under the key pinCheck_ followed by
        // the login.
        if (currentCredentials != null
                && currentCredentials.getGrantType() == VlgCredentials.GRANTTYPE.Password) {
            String login = currentCredentials.getLogin();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext);
            preferences.edit().putInt("pinCheck_" + login, Objects.hash(login)).apply();
        }
        // Calls the parent back handler directly, skipping this class's allowExit check.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onNeedHelpClicked() {
        String title = getApplicationContext().getString(R.string.Pincode_error_unableToRetrieve);
        // The city comes from the id held in StatusStore; when no city matches, the dialog gets an
        // empty phone number.
        String contactPhoneNumber = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue()) != null
                ? MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue()).getContactPhoneNumber() : "";

        CallSupportDialog.Builder builder = new CallSupportDialog.Builder();
        builder.setPositiveButton(R.string.Booking_book_failPopUp_action_callHelpdesk);
        builder.setNegativeButton(R.string.Booking_book_failPopUp_action_cancel);
        builder.arguments.putString("message", title);
        builder.withPhoneNumber(contactPhoneNumber);

        AppUtils.showDialogSafely(SignInPinCodeValidationActivity.this,
                builder.build(),
                "call_helpdesk_dlg"
        );
    }

    public void onExitClick() {
        // Exit by signing back in as guest
        MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new PinValidationCallback(this));
    }

    @Override
    public boolean onPinError(int exitCount, int maxPinTryOutCount) {

        // Missing arguments default to -1 and 0, so without maxResendCount the help link always
        // shows. For example, maxResendCount 3 with pinSentCount 3 makes it visible, while
        // pinSentCount 2 hides it.
        int maxResendCount = pinCodeFragment.getArguments().getInt("maxResendCount", -1);
        boolean mustDisplayNeedHelpText = pinCodeFragment.getArguments().getInt("pinSentCount", 0) >= maxResendCount;
        pinCodeFragment.needHelpLink.setVisibility(mustDisplayNeedHelpText ? View.VISIBLE : View.INVISIBLE);

        // Reaching the try limit shows a non-cancelable dialog and returns false; below the limit
        // it returns true.
        if (exitCount >= maxPinTryOutCount) {
            // display alert dialog to notify user he has been log-outed
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setPositiveButton(R.string.TXT_GENERAL_OK);
            builder.setTitle(R.string.Pincode_error_tooManyAttempts);
            builder.setMessage(R.string.Pincode_error_tryOutExceeded);
            builder.setIcon(R.drawable.img_general_warning_shape);
            builder.setCancelable(false);
            AppUtils.showDialogSafely(SignInPinCodeValidationActivity.this,
                    builder.build(),
                    "sign_out_dlg");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDialogNeutral(Bundle data, String tag) {
        super.onDialogNeutral(data, tag);
    }

    @Override
    public void onDialogNegative(Bundle data, String tag) {
        super.onDialogNegative(data, tag);
    }

    /**
     * General "Alert Dialog" call back
     * @param tag dialog tag
     */
    @Override
    public void onDialogPositive(Bundle arguments, String tag) {
        super.onDialogPositive(arguments, tag);

        // Only the sign-out dialog acts here, signing back in as guest just as onExitClick does.
        if (tag.equals("sign_out_dlg")) {
            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new PinValidationCallback(this));
        }
    }

    /**
     * PinCodeFragment.pinEntryListener
     * @param pinCode to be validated by server
     */
    @Override
    public void onPinGenerated(String pinCode) {
        // Success hides the help link and reports true to the fragment; failure reports false.
        CarshareApi.getInstance().sendPinCode(pinCode, new ApiCallback<Void>() {

            @Override
            public void onSuccess(Void data) {
                pinCodeFragment.setNeedHelpVisible(false);
                pinCodeFragment.onPinSendResult(true);
            }

            @Override
            public void onFailure(com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum error) {
                pinCodeFragment.onPinSendResult(false);
            }
        });
    }

    public static boolean isPinValidated(String login) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext);
        // A missing entry reads as -1 and means not validated. Otherwise the stored value must
        // equal the hash that onPinSuccess writes for the same login.
        int pinCheck = preferences.getInt("pinCheck_" + login, -1);
        if (pinCheck == -1) {
            return false;
        } else return pinCheck == Objects.hash(login);
    }

}
