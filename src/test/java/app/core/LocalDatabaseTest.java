package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The local store through the managers that use it: credentials, messages, and the file that
 * keeps them across a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class LocalDatabaseTest {

    @Before
    public void openStore() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        LocalDatabase.init(context);
        LocalDatabase.setConfiguration(MelrivioSdkManager.getInstance().createRealmConfiguration());
    }

    /** A new store for the same file stands for the next start of the app. */
    static void restart() {
        LocalDatabase.setConfiguration(MelrivioSdkManager.getInstance().createRealmConfiguration());
    }

    @Test
    public void activeCredentialsAreKeptAcrossARestart() {
        VlgCredentials credentials = new VlgCredentials("user@example.com", VlgCredentials.GRANTTYPE.Password, 3600, "access", "refresh");
        MelrivioSdkManager.Credentials_Mgr.storeCredentials(credentials);
        AppUtils.preferences.edit().putString("active_account_login", "user@example.com").commit();
        assertEquals(credentials, MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());

        restart();

        assertEquals("refresh", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getRefreshToken());
        assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    @Test
    public void savedMessageIsUnreadUntilAllAreRead() {
        MelrivioSdkManager.Messages_Mgr.saveMessage(new VlgMessage("Welcome", "First trip is free", 1000L));
        assertTrue(MelrivioSdkManager.Messages_Mgr.hasUnreadMessages());

        MelrivioSdkManager.Messages_Mgr.setAllMessagesRead();
        restart();

        assertFalse(MelrivioSdkManager.Messages_Mgr.hasUnreadMessages());
        assertEquals("Welcome", MelrivioSdkManager.Messages_Mgr.getStoredMessages().get(0).getTitle());
    }
}
