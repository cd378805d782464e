/*
 * Shows a system notification for an app-update download and keeps it in step with the download.
 * For each download, create builds an UpdateNotifier whose constructor builds and posts the
 * notification at once. The start and progress events rebuild it from the same builder and re-post
 * it under the same id, and completion or error cancel it. Each post is also reported to the
 * tracking helper. createTask packages the two static strings into a ChannelConfig.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelConfig;
import unnamed.DownloadCallback;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateBuilder;

/**
 * 应用更新对象提供者
 */
public class UpdateNotificationFactory extends DownloadCallbackFactory {

    /**
     * Decoded once when the class loads and shared by every createTask call.
     */
    public final static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a new ChannelConfig on each call, built from the tag and label constants.
     */
    public static ChannelConfig createTask() {
        return new ChannelConfig(tag, label);
    }

    @Override
    public DownloadCallback create(UpdateBuilder updateBuilder, Activity activity) {
        return new UpdateNotifier(activity);
    }

    private class UpdateNotifier implements DownloadCallback {

        /**
         * The builder is kept so each re-post keeps the title, icon and settings and changes only
         * the progress bar. progress holds the last percentage shown. notificationId ties every
         * post and the final cancel to one notification.
         */
        NotificationManager manager;
        Notification.Builder builder;
        int progress;
        int notificationId;

        UpdateNotifier(Activity activity) {
            manager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Picks the small-icon variant from the device check.
            int iconId = DeviceInfo.isSpecialDevice()?R.drawable.business_app_icon_small:R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(activity);
            // A zero vibration pattern, transparent lights and a null sound keep the notification
            // quiet. Auto-cancel is off on the builder, so later builds from it carry that
            // setting; only the first notification gets the flags assigned below.
            builder.setDefaults(8)
                    .setContentTitle(AppInfoUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(iconId).setWhen(System.currentTimeMillis()).setShowWhen(true)
                    .setVibrate(new long[]{0}).setLights(Color.TRANSPARENT, 0, 0).setSound(null)
                    .setAutoCancel(false);

            // From Android O a notification needs a channel. The channel is created at high
            // importance with its sound and vibration cleared, and then the builder is given a
            // channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null,null);
                notificationChannel.setVibrationPattern(new long[]{});
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags replaces whatever the builder set. Device type 5 gets the ongoing
            // and auto-cancel flags; every other type gets auto-cancel only.
            if(DeviceInfo.getDeviceType() == 5){
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            }else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id per notifier lets two downloads post separate notifications instead of
            // replacing each other's. Math.abs leaves Integer.MIN_VALUE negative, and notify
            // accepts that too.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager,notificationId,notification);
        }

        @Override
        public void onDownloadStart() {
            // Posting under the same id replaces the existing notification in place instead of
            // adding a second one.
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager,notificationId,notification);
        }

        @Override
        public void onDownloadProgress(long max, long progress) {
            // Computed in float and truncated to int.
            int currentProgress = (int) (max * 1.0f / progress * 100);
            // Re-posts only when the value rises above the last one shown, so repeated or lower
            // values cause no notification updates.
            if (this.progress < currentProgress) {
                this.progress = currentProgress;
                builder.setProgress(100, currentProgress, false);
                Notification notification = builder.build();
                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager,notificationId,notification);
            }
        }

        @Override
        public void onDownloadComplete(File file) {
            // Removes the notification first. The hand-off then uses the activity on top at
            // completion time, which need not be the activity passed to create.
            manager.cancel(notificationId);
            mClient.getCompleteHandler().handle(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadError(Throwable throwable) {
            // An error only removes the notification; the throwable is not used here.
            manager.cancel(notificationId);
        }
    }
}
