package com.melrivio.carshare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.fragments.SideMenuDisconnectedFragment;
import com.melrivio.carshare.fragments.SideMenuFragment;
import com.melrivio.carshare.map.MapTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.ActionHub;

/**
 * The map shell as the app starts it (launcher, then MainActivity) for a guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class MainActivityTest {

    MapTestHost host;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        host = MapTestHost.start(backend -> { });
        activity = host.activity;
        assertFalse(activity.isFinishing());
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so the host steps its scroller. */
    void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuIconOpensTheGuestMenuAndFaqOpensTheAppWebScreen() {
        activity.findViewById(R.id.menu_icon).performClick();
        settle();
        assertTrue(activity.drawerLayout.isDrawerVisible(GravityCompat.START));

        SideMenuFragment menu = activity.sideMenuFragment;
        assertTrue(menu.activeFragment instanceof SideMenuDisconnectedFragment);
        assertEquals("v8.0.2 b1576780883 (" + BuildConfigurationUtils.getConfiguration().getVersion() + ")",
                menu.versionText.getText().toString());

        menu.activeFragment.getView().findViewById(R.id.nav_faq).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith(
                BuildConfigurationUtils.getConfiguration().getUrls().getFaq() + "?lang=en&apps=true&cityID="));
        settle();
        assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void backWithNothingSelectedAsksToCloseTheApp() {
        ActionHub.INSTANCE.setSelection(null, null);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("close_dlg"));
        assertFalse(activity.isFinishing());
    }
}
