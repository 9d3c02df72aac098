package com.melrivio.carshare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.PinCodeFragment;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AppUtils;

/**
 * PIN check after login: the screen sends a PIN through the stand-in backend and checks what the
 * user types against it (maxCodeInputs is 3 in the bundled configuration).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class SignInPinCodeValidationActivityTest {

    CarshareBackend backend;
    SignInPinCodeValidationActivity activity;
    PinCodeFragment fragment;
    boolean signedIn;

    @Before
    public void signedInThenPinScreen() throws Exception {
        MelrivioSdkApplication app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        BuildConfigurationUtils.init(app);
        AppUtils.appContext = app;
        SdkTestHost.signInCustomer();

        Intent intent = new Intent(app, SignInPinCodeValidationActivity.class).putExtra("destination", "+15555550123");
        activity = Robolectric.buildActivity(SignInPinCodeValidationActivity.class, intent).setup().get();
        fragment = activity.pinCodeFragment;
        assertEquals(activity.getString(R.string.Pincode_login_title), fragment.titleText.getText().toString());
        SdkTestHost.await(() -> backend.lastPinCode(CarshareBackend.USER_LOGIN) != null);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Types a PIN; the field reports it when its pop-in animation ends. */
    void enter(String pin) {
        fragment.pinEntry.setText(pin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theSentPinValidatesTheLogin() throws Exception {
        enter(backend.lastPinCode(CarshareBackend.USER_LOGIN));

        assertTrue(activity.isFinishing());
        assertTrue(SignInPinCodeValidationActivity.isPinValidated(CarshareBackend.USER_LOGIN));
    }

    @Test
    public void wrongPinsCountUpAndTooManySignOutToGuest() throws Exception {
        // the sent PIN with its first digit changed never matches
        String sent = backend.lastPinCode(CarshareBackend.USER_LOGIN);
        String wrong = (sent.charAt(0) - '0' + 1) % 10 + sent.substring(1);
        enter(wrong);
        assertEquals(1, fragment.getArguments().getInt("pinTryOutCount"));
        assertFalse(activity.isFinishing());

        enter(wrong);
        enter(wrong);
        assertFalse(fragment.pinEntry.isEnabled());
        SdkTestHost.await(() -> activity.getSupportFragmentManager().findFragmentByTag("sign_out_dlg") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sign_out_dlg");
        assertNotNull(dialog.getDialog());
        dialog.getDialog().findViewById(R.id.popup_positive_btn).performClick();

        SdkTestHost.await(() -> activity.isFinishing());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
        assertFalse(SignInPinCodeValidationActivity.isPinValidated(CarshareBackend.USER_LOGIN));
    }

    /** Opened with no destination, as after a failed profile lookup, then recreated: one PIN field, still titled. */
    @Test
    public void screenWithoutDestinationKeepsOnePinFieldAcrossRecreation() {
        ActivityController<SignInPinCodeValidationActivity> bare = Robolectric.buildActivity(SignInPinCodeValidationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInPinCodeValidationActivity.class)).setup();
        bare.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        List<PinCodeFragment> pinFragments = new ArrayList<>();
        for (Fragment shown : bare.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof PinCodeFragment) pinFragments.add((PinCodeFragment) shown);
        }
        assertEquals(1, pinFragments.size());
        assertEquals(View.VISIBLE, pinFragments.get(0).titleText.getVisibility());
    }
}
