/*
 * Signs a customer in with email and password. initViews wires the buttons to onClick and puts
 * both fields in a validation group. Pressing sign, or Done or Send on the password keyboard,
 * focuses the first invalid field; if none is invalid, it shows a waiting dialog and calls
 * signInAsCustomer with loginCallback. On success the callback may subscribe to push notifications
 * and then loads the user through UserCallback. On failure it shows an error dialog and dismisses
 * the waiting dialog. The remember choice is saved to preferences on each sign attempt that passes
 * validation.
 */
package com.melrivio.carshare.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.widgets.validation.ValidatedEditText;

import app.core.AppUtils;
import app.core.BaseCarshareActivity;
import app.core.BaseDialogFragment;
import app.core.ProgressDialogFragment;
import app.core.PushSubscriptionCallback;
import app.core.UserCallback;
import app.core.ValidationGroup;
import app.core.ValidationType;
import app.core.ViewUtils;

public final class SignInActivity extends BaseCarshareActivity implements TextView.OnEditorActionListener {


    public ValidatedEditText emailField;
    public ValidatedEditText passwordField;
    public AppCompatCheckBox rememberCheckBox;
    /**
     * Holds the fields checked on sign; it is filled in initViews and emptied in onDestroy.
     */
    public final ValidationGroup validationGroup = new ValidationGroup();

    @Override
    public final int getLayoutId() {
        return R.layout.sign_activity;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.trackEvent("Login Screen");
    }

    @Override
    public final void initViews() {

        // "sign" button
        ViewUtils.requireActivityView(this,R.id.sign).setOnClickListener(this);
        // "register" button
        ViewUtils.requireActivityView(this,R.id.register).setOnClickListener(this);
        // "close" button
        ViewUtils.requireActivityView(this,R.id.signin_close_btn).setOnClickListener(this);
        // "forgot" button
        ((TextView) ViewUtils.requireActivityView(this,R.id.forgot)).setOnClickListener(this);

        // "login" field
        emailField = (ValidatedEditText) ViewUtils.requireActivityView(this,R.id.email);
        // "password" field
        passwordField = (ValidatedEditText) ViewUtils.requireActivityView(this,R.id.password);

        // Both fields get NO_VALIDATION but are still grouped below, so the sign loop still asks
        // each one whether it is invalid.
        emailField.setValidator(ValidationType.NO_VALIDATION);
        passwordField.setValidator(ValidationType.NO_VALIDATION);

        validationGroup.groupables.add(emailField);
        validationGroup.groupables.add(passwordField);

        //prevent email address to contain special characters
        emailField.setFilters(new InputFilter[]{new LoginFilter.UsernameFilterGeneric()});

        // Editor actions from the password field reach onEditorAction, which turns Done or Send
        // into a sign press.
        passwordField.setOnEditorActionListener(this);

        // "remember" button
        rememberCheckBox = (AppCompatCheckBox) ViewUtils.requireActivityView(this,R.id.remember);
        rememberCheckBox.setOnClickListener(this);
        // For business free floating, the option is forced on and hidden; INVISIBLE keeps the
        // checkbox's layout space. Otherwise the saved choice is restored, defaulting to true when
        // none was saved.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getFreeFloatingForBusiness()) {
            rememberCheckBox.setChecked(true);
            rememberCheckBox.setVisibility(View.INVISIBLE);
        }
        else {
            // load last remember option
            rememberCheckBox.setChecked(preferences.getBoolean("remember", true));
        }

        Bundle args = getIntent().getExtras();
        // A login passed in the login_key extra pre-fills the email field. If the extras or the
        // key are absent, the field is left as it is.
        if ( args != null && args.getString("login_key", null) != null ) {
            emailField.setValue(args.getString("login_key"));
        }

    }

    @Override
    public final void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.img_mapscreen_logo);
        }
    }

    @Override
    public final void setRefreshing(ActionBar drawerLayoutState) {
        // Null when there is no action bar, and then nothing is configured. Otherwise the home
        // button becomes a back chevron, and the toolbar title shows the back-to-map label.
        if (drawerLayoutState != null) {
            drawerLayoutState.setDisplayHomeAsUpEnabled(true);
            drawerLayoutState.setHomeButtonEnabled(true);
            drawerLayoutState.setHomeAsUpIndicator(R.drawable.ic_chevron_left);
            ((TextView)findViewById(R.id.toolbar_menu_title)).setText(R.string.TXT_BTN_BACK_MAP);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot: {
                // Forgot and register both open pages from the configuration in the current
                // language.
                openPage(BuildConfigurationUtils.getConfiguration().getUrls().getForgot(), getLanguage());
                break;
            }

            case R.id.register: {
                openPage(BuildConfigurationUtils.getConfiguration().getUrls().getRegistration(), getLanguage());
                break;
            }

            case R.id.remember: {
                // the checkbox has already toggled itself
                break;
            }

            case R.id.sign: {
                // find the first invalid field
                validationGroup.firstInvalidView = null;
                // Every groupable is checked, but only the first invalid one is kept. For example,
                // with a valid email and an invalid password, the password gets focus. The View
                // check is reached only for that first invalid groupable.
                for (ValidationGroup.Groupable groupable : validationGroup.groupables) {
                    if (groupable.isInvalid() && validationGroup.firstInvalidView == null) {
                        if (!(groupable instanceof View)) {
                            throw new IllegalStateException("Groupable must be a subclass of view");
                        }
                        validationGroup.firstInvalidView = (View) groupable;
                    }
                }
                final View focusedView = validationGroup.firstInvalidView;

                if (focusedView == null) {

                    // The finally block hides the keyboard and saves the remember choice even if
                    // showing the dialog or starting the sign-in throws.
                    try {
                        BaseDialogFragment.DialogBuilder<ProgressDialogFragment.Builder> waitingBuilder =
                                new ProgressDialogFragment.Builder();
                        waitingBuilder.setMessage(R.string.TXT_GENERAL_WAIT_MOMENT);
                        AppUtils.showDialogSafely(this,
                                ((ProgressDialogFragment.Builder) waitingBuilder).build(),
                                "waiting_dlg");

                        // The result arrives in loginCallback. On failure, showErrorDialog closes
                        // the waiting_dlg shown above.
                        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(
                                AppUtils.getTextString(emailField),
                                AppUtils.getTextString(passwordField),
                                loginCallback);

                    } finally {
                        AppUtils.hideKeyboard(v);
                        // update "remember" preferences performed always
                        preferences.edit().putBoolean("remember", rememberCheckBox.isChecked()).apply();
                    }
                } else {
                    focusedView.requestFocus();
                }
                break;
            }

            case R.id.signin_close_btn: {
                onBackPressed();
                break;
            }

            default: {
                super.onClick(v);
            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        // Only Done and Send trigger the sign button. Returning true consumes the action, while
        // any other action is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            ViewUtils.requireActivityView(this,R.id.sign).performClick();
            return true;
        } else {
            return false;
        }
    }

    public ApiCallback<Void> loginCallback = new ApiCallback<Void>() {

        @Override
        public void onSuccess(Void response) {
            // The labeled block lets a failed token lookup skip only the push subscription, and
            // getUser still runs afterwards. The subscription also needs push notifications
            // enabled in the configuration.
            subscription:
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getPushNotificationEnabled()) {
                // subscribe to push notifications
                String token;
                try {
                    token = FirebaseInstanceId.getInstance().getToken();
                } catch (IllegalStateException e) {
                    // no token, skip the subscription
                    break subscription;
                }
                MelrivioSdkManager.Api_Mgr.subscribePushNotification(token, new PushSubscriptionCallback(token));
            }
            MelrivioSdkManager.Api_Mgr.getUser(new UserCallback(SignInActivity.this));
        }

        @Override
        public void onFailure(VlgErrorsEnum error) {
            showLoginError(SignInActivity.this,error);
        }
    };

    /**
     * The error dialog is cancelable and has a single OK negative button. The waiting dialog is
     * dismissed after it is shown, so the spinner does not stay up behind the error.
     */
    public final void showErrorDialog(VlgErrorsEnum errorType) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("negative_id", R.string.TXT_GENERAL_OK);
        args.putInt("message_id", errorType.getMessageResource());
        args.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(args);

        AppUtils.showDialogSafely(SignInActivity.this, dialog, "error_dlg");
        AppUtils.dismissDialog(SignInActivity.this, "waiting_dlg");
    }

    /**
     * Static form used by loginCallback to reach the activity's error dialog.
     */
    public static void showLoginError(SignInActivity activity, VlgErrorsEnum errorType) {
        activity.showErrorDialog(errorType);
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Emptied on destroy so the group keeps no references to this activity's views.
        validationGroup.groupables.clear();
        validationGroup.firstInvalidView = null;
    }
}
