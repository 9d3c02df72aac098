/*
 * Handles incoming Firebase messages once the application has finished initialising. It logs every
 * data key and value in sorted key order. For a signed-in user it shows a high-priority
 * notification when notifications are enabled and the app is in the background, and stores the
 * title and message as a VlgMessage whether or not a notification was shown. Tapping the
 * notification relaunches the app through the splash screen.
 */
package com.melrivio.carshare.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.AppApplication;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core.AppUtils2;
import timber.log.Timber;

public final class AppMessagingService extends FirebaseMessagingService {
  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // Messages that arrive before initialisation completes are dropped, not queued.
    if (!((AppApplication) getApplication()).isInitCompleted()) {
      return;
    }
    super.onMessageReceived(remoteMessage);

    boolean isLog = false;

    Map<String, String> data = remoteMessage.getData();

    // isLog records that the message carried data, and a message with an empty data map skips both
    // the notification and the save below.
    if (data != null && data.size() > 0) {
      List<String> keys = new ArrayList<>(data.keySet());
      Collections.sort(keys);
      for (String key : keys) {
        // A Timber tag applies only to the next log call, so it is set again for each key.
        Timber.tag("FCM");
        Timber.d("%s = %s", key, data.get(key));
      }
      isLog = true;
    }

    if (isLog && MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
      // A message without the "title" or "message" key gives null here, which is passed on as is.
      final String title = remoteMessage.getData().get("title");

      final String bodyTxt = remoteMessage.getData().get("message");

      final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

      if (notificationManager.areNotificationsEnabled() && MelrivioSdkApplication.isAppBackground()) {

        final CharSequence message = AppUtils2.applyTypefaceStyle(bodyTxt, Typeface.NORMAL);

        final int color = ContextCompat.getColor(this, R.color.tint);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setColor(color).setAutoCancel(true).setContentText(message)
                .setLights(color, 1000, 300).setGroup("client").setSmallIcon(R.mipmap.notification_icon).setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(AppUtils2.applyTypefaceStyle(title, Typeface.BOLD)).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // The launcher action and category with NEW_TASK start the app as if from its icon, even
        // though a service has no task of its own.
        final Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // Elapsed time gives each notification its own id, so a new one does not replace an
        // earlier one, and the modulo keeps the long within int range; for example, 2147483650 ms
        // becomes 3.
        notificationManager.notify((int) (SystemClock.elapsedRealtime() % Integer.MAX_VALUE), notificationBuilder.build());
      }

      // The message is stored even when no notification was shown, such as while the app is in the
      // foreground.
      MelrivioSdkManager.Messages_Mgr.saveMessage(new VlgMessage(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), System.currentTimeMillis()));
    }

  }

}
