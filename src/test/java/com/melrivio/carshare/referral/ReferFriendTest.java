package com.melrivio.carshare.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.BuildConfigurationUtils;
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

/**
 * Refer a friend with the stand-in's user (first name Ada, id u1; 5.0 for each side).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class ReferFriendTest {

    CarshareBackend backend;
    boolean signedIn;

    @Before
    public void signedIn() throws Exception {
        MelrivioSdkApplication app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        BuildConfigurationUtils.init(app);
        SdkTestHost.signInCustomer();
    }

    @After
    public void stop() {
        // runs the click debounce's re-enable before the sandbox's looper is reset
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    @Test
    public void showsTheReferralCodeAndAmountsAndCopiesTheCode() throws Exception {
        ReferFriend screen = Robolectric.buildActivity(ReferFriend.class).setup().get();
        SdkTestHost.await(() -> screen.referralLayout.getVisibility() == View.VISIBLE);

        assertEquals("ADAU1", screen.referralCodeLbl.getText().toString());
        assertTrue(screen.inviteeText.getText().toString().contains("5.0"));
        assertTrue(screen.referrerText.getText().toString().contains("5.0"));
        assertEquals(View.GONE, screen.progressBarReferral.getVisibility());

        screen.findViewById(R.id.layoutPromoCodeValue).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ADAU1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.General_copiedToClipboard), ((TextView) screen.findViewById(R.id.txtReferralCode)).getText().toString());
    }
}
