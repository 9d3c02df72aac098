package com.melrivio.carshare.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.AppApplication;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.messages.MessagesActivity;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * A push message for the signed-in user is stored, flags the messages unread (the menu badge) and
 * is notified while the app is in the background; the messages screen lists it and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AppMessagingServiceTest {

    CarshareBackend backend;
    boolean signedIn;

    @Before
    public void signedInAndStarted() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        SdkTestHost.signInCustomer();
        app.initCompleted = true;
        // no screen of the app is started: it is in the background (the flag is static)
        MelrivioSdkApplication.appInBackground = true;
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void pushedMessageIsStoredUnreadThenReadInTheMessagesScreen() throws Exception {
        final List<Boolean> unread = new ArrayList<>();
        Disposable badge = MelrivioSdkManager.Messages_Mgr.listenUnreadMessageUpdate(unread::add);
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Welcome").addData("message", "Your first trip is free").build());
        SdkTestHost.await(() -> !unread.isEmpty() && unread.get(unread.size() - 1));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.messages_history_list);
        List<VlgMessage> stored = MelrivioSdkManager.Messages_Mgr.getStoredMessages();
        assertEquals(stored.size(), list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored.size(), list.getChildCount());
        assertTrue(stored.stream().anyMatch(m -> "Welcome".equals(m.getTitle()) && m.isRead()));
        assertFalse(MelrivioSdkManager.Messages_Mgr.hasUnreadMessages());
        badge.dispose();
    }
}
