package com.melrivio.carshare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.CustomAdvancedWebView;
import com.melrivio.carshare.fragments.HostedWebFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.StatusStore;

/**
 * Sign-in screen against the stand-in backend, and the in-app web page it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class SignInActivityTest {

    CarshareBackend backend;
    SignInActivity activity;

    @Before
    public void open() throws Exception {
        MelrivioSdkApplication app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        BuildConfigurationUtils.init(app);
        StatusStore.INSTANCE.reset();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    @After
    public void stop() {
        backend.stop();
    }

    void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign).performClick();
    }

    @Test
    public void standInUserIsSignedInAndTheScreenReturnsOk() throws Exception {
        activity.findViewById(R.id.remember).performClick();
        assertFalse(activity.rememberCheckBox.isChecked());
        signIn(CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD);
        SdkTestHost.await(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
        assertEquals(CarshareBackend.USER_LOGIN, MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
    }

    @Test
    public void emptyEmailIsRefusedBeforeAnyRequest() {
        signIn("", CarshareBackend.USER_PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.email).hasFocus());
        // the waiting dialog goes up right before the request
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("waiting_dlg"));
        // the email field drops characters an address can't hold
        ((EditText) activity.findViewById(R.id.email)).setText("a b!c@d.e");
        assertEquals("abc@d.e", ((EditText) activity.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void forgotOpensTheConfiguredPageInTheAppWebScreen() {
        activity.findViewById(R.id.forgot).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String expected = BuildConfigurationUtils.getConfiguration().getUrls().getForgot() + "?lang=en&apps=true&cityID=";
        assertEquals(expected, next.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        HostedWebFragment page = (HostedWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_content);
        assertTrue(page.webView instanceof CustomAdvancedWebView);
        assertEquals(expected, shadowOf(page.webView).getLastLoadedUrl());

        // the page's app_notify shows its title and HTML message in a dialog
        page.handleUrlFromClient(page.webView, expected + "&app_notify=1&title=Done&message=%3Cb%3ECheck%3C%2Fb%3E%20your%20mail");
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Check your mail", message.getText().toString());
    }
}
