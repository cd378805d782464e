/*
 * Shows the install prompt as a system notification instead of a dialog. create registers a
 * receiver for two actions, then posts a notification whose tap and swipe-away PendingIntents
 * broadcast those actions; it returns null in place of a Dialog. When a broadcast arrives, the
 * receiver unregisters itself, calls sendConfirm or sendCancel depending on the action, and
 * cancels the notification. receiver, notificationManager and notificationId are set in create and
 * read in the receiver, so a second create overwrites the first prompt's state.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallPromptCreator;

public class NotificationInstallCreator extends InstallPromptCreator {

  private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * A random value per posting, kept so the receiver can cancel exactly this notification.
   */
  private int notificationId;
  private NotificationManager notificationManager;
  private NotificationInstallCreator.RequestInstallReceiver receiver;

  @Override
  public Dialog create(Activity activity) {
    // The receiver is registered before the notification is posted, so an immediate tap is not
    // missed.
    receiver = new NotificationInstallCreator.RequestInstallReceiver();
    registerActionReceiver(activity);
    showNotification(activity);
    return null;
  }

  private void showNotification(Context context) {
    notificationManager =
        (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    int icon;
    if (DeviceInfo.isSpecialDevice()) {
      icon = R.drawable.business_app_icon_small;
    } else {
      icon = R.drawable.business_app_icon_small_white;
    }
    // Sound is null and lights are zeroed. The flags field is reassigned after build, which
    // replaces the auto-cancel setting given here.
    Notification.Builder builder =
        new Notification.Builder(context).setDefaults(8).setContentTitle(AppInfoUtils.getAppLabel(context, context.getPackageName()))
            .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(
                icon)
            .setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[] {
                0
        }).setLights(0, 0, 0).setSound(null).setDeleteIntent(createDeleteIntent(context)).setContentIntent(createContentIntent(context)).setAutoCancel(false);
    // Notification channels exist only from API 26; on newer releases this channel's cleared sound
    // and empty vibration pattern apply instead of the builder's settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel(CHANNEL_ID,
              CHANNEL_NAME,
              NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setSound(null, null);
      notificationChannel.setVibrationPattern(new long[0]);
      notificationManager.createNotificationChannel(notificationChannel);
      builder.setChannelId(CHANNEL_ID);
    }
    Notification notification = builder.build();
    // Assigning flags replaces every flag the builder set: device type 5 gets ongoing plus
    // auto-cancel, and every other type gets auto-cancel only.
    if (DeviceInfo.getDeviceType() == 5) {
      notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
    } else {
      notification.flags = Notification.FLAG_AUTO_CANCEL;
    }
    // A fresh random id keeps successive prompts from replacing each other, but the field keeps
    // only the latest one.
    notificationId = Math.abs(UUID.randomUUID().hashCode());
    notificationManager.notify(notificationId, notification);
    PushAutoTrackHelper.onNotify(notificationManager, notificationId,
        notification);
  }

  /**
   * Both PendingIntents use request code 100 with FLAG_CANCEL_CURRENT. Their actions differ, so
   * they do not match each other, but a later prompt cancels and replaces the earlier
   * PendingIntent with the same action.
   */
  private PendingIntent createDeleteIntent(Context activity) {
    Intent intent = new Intent();
    intent.setAction(ACTION_DELETE);
    PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);
    // FLAG_IMMUTABLE states mutability explicitly, which API 31 and later require for
    // PendingIntents.
    PendingIntent broadcast = PendingIntent.getBroadcast(activity, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    return broadcast;
  }

  private PendingIntent createContentIntent(Context activity) {
    Intent intent = new Intent();
    intent.setAction(ACTION_CONTENT);
    PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);
    PendingIntent broadcast = PendingIntent.getBroadcast(activity, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    return broadcast;
  }

  private void registerActionReceiver(Context activity) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_CONTENT);
    intentFilter.addAction(ACTION_DELETE);
    // From API 33 the exported flag can be passed; not exported keeps other apps' broadcasts from
    // reaching this receiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      activity.registerReceiver(receiver, intentFilter);
    }
  }

  private void unregisterActionReceiver(Context activity) {
    activity.unregisterReceiver(receiver);
  }

  public class RequestInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      System.out.println(intent);
      // Unregistering first means only the first broadcast, tap or delete, is handled; a second
      // one no longer reaches this receiver.
      unregisterActionReceiver(context);
      // Any action that differs from the decoded string, including the delete action, leads to
      // sendCancel.
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
        sendConfirm();
      } else {
        sendCancel();
      }
      // Removes the notification for both outcomes; after a swipe it is already gone, so this call
      // does nothing.
      notificationManager.cancel(notificationId);
    }
  }
}
