/*
 * Shows the update prompt as a notification built with NotificationCompat on the "update" channel;
 * create returns null instead of a Dialog. create registers a receiver for the notification's tap
 * and delete actions and then posts the notification. On the first broadcast, the receiver
 * unregisters itself, calls sendConfirm or sendCancel depending on the action, and cancels the
 * notification. notificationManager and notificationId are written in showNotification and read in
 * the receiver, so a second create replaces the first prompt's state.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInfo;
import unnamed.UpdatePromptCreator;

public class NotificationUpdateCreator extends UpdatePromptCreator {

  /**
   * The same string serves as the channel's id and as the name the user sees.
   */
  private static final String CHANNEL_ID = "update";
  private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
  int notificationId;
  NotificationManager notificationManager;
  private RequestUpdateReceiver receiver;
  private UpdateInfo updateInfo;

  @Override
  public Dialog create(Activity activity) {
    receiver = new RequestUpdateReceiver();
    registerActionReceiver(activity);
    showNotification(activity);
    updateInfo = updateInfo;
    return null;
  }

  private void showNotification(Context context) {
    notificationManager =
        (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Channels exist only from API 26. Creating one again with the same id keeps any settings the
    // user has changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(
          new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
    }
    // Below API 26, NotificationCompat ignores the channel id.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
    // Auto-cancel removes the notification on tap, and a swipe-away fires the delete intent.
    builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon)

        .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentText(
        StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setDeleteIntent(createDeleteIntent(context)).setContentIntent(createContentIntent(context));
    Notification notification = builder.build();
    // A new random id on each posting, so an earlier prompt is not replaced; only the latest id is
    // kept.
    notificationId = Math.abs(UUID.randomUUID().hashCode());
    notificationManager.notify(notificationId, notification);
    PushAutoTrackHelper.onNotify(notificationManager, notificationId,
        notification);
  }

  /**
   * Request code 100 with FLAG_CANCEL_CURRENT: the content and delete intents differ by action, so
   * each replaces only an earlier PendingIntent with the same action.
   */
  private PendingIntent createDeleteIntent(Context activity) {
    Intent intent = new Intent();
    intent.setAction(ACTION_DELETE);
    PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);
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
    // The exported flag exists from API 33; not exported keeps other apps' broadcasts out.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      activity.registerReceiver(receiver, intentFilter);
    }
  }

  private void unregisterActionReceiver(Context activity) {
    activity.unregisterReceiver(receiver);
  }


  public class RequestUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      System.out.println(intent);
      // Unregistering before dispatch means a second broadcast for the same prompt is not
      // delivered.
      unregisterActionReceiver(context);
      // Any action that differs from the decoded string, including delete, is treated as a cancel.
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
        sendConfirm();
      } else {
        sendCancel();
      }
      // Cancels the notification for both outcomes; on tap, auto-cancel may already have removed
      // it.
      notificationManager.cancel(notificationId);
    }
  }
}
