/*
 * Builds and posts Android notifications through one shared instance. showNotification and
 * showNotificationWithTag make sure a default-importance channel exists on Android O and later
 * before posting. showAlertNotification resolves a bundled ringtone, fills placeholder tokens in
 * the title and content, and then either posts a standard notification or passes styles one and
 * two to a custom RemoteViews layout. For that layout, Glide loads the picture before posting.
 * Each notification this class posts is also reported to PushAutoTrackHelper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Push style codes 1, 2 and 3 compared against pushStyle; the switch in showCustomNotification
     * uses the literals 1 and 2, matching styleOne and styleTwo.
     */
    private final int styleOne;
    private final int styleTwo;
    private final int styleThree;
    /**
     * Ringtone keys that getSoundUri maps to bundled raw sounds.
     */
    private final String defaultSoundKey;

    private final String goldSoundKey;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    /**
     * Placeholder tokens replaced in alert titles and contents.
     */
    private final String nameToken;
    private final String accountToken;

    private NotificationHelper(Context context) {
        styleOne=1;
        styleTwo=2;
        styleThree=3;
        defaultSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        goldSoundKey=StringDecoder.decode(new byte[]{}, new byte[]{});
        nameToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        accountToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Resolved once from the first caller's Context; cancelAll and ensureChannel skip their
        // work when it is null.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the first call's Context builds the instance; later Contexts are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always recreates the channel with sound on, so a changed name or setting in the config takes
     * effect.
     */
    public void prepareChannel(ChannelConfig channelConfig) {
        ensureChannel(channelConfig, true, false);
    }

    /**
     * show a notification
     *
     * @param id
     * @param channelConfig
     * @param builder
     * @param recreate      when id channel already exist, it must be delete and then recreate. otherwise, channel's importance and name can't update.
     * @param disableSound  disable sound play
     */
    public void showNotification(int id, ChannelConfig channelConfig, Notification.Builder builder, boolean recreate, boolean disableSound) {
        showNotificationWithTag(null, id, channelConfig, builder, recreate, disableSound);
    }

    /**
     * show a notification
     *
     * @param tag
     * @param id
     * @param channelConfig
     * @param builder
     * @param recreate      when id channel already exist, it must be delete and then recreate. otherwise, channel's importance and name can't update.
     * @param disableSound  disable sound play
     */
    public void showNotificationWithTag(String tag, int id, ChannelConfig channelConfig, Notification.Builder builder, boolean recreate, boolean disableSound) {
        // The channel must exist and be set on the builder before build(), which runs next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelConfig, recreate, disableSound);
            builder.setChannelId(channelConfig.id);
        }

        NotificationManager mgr = notificationManager;
        Notification notify = builder.build();
        mgr.notify(tag, id, notify);
        PushAutoTrackHelper.onNotify(mgr, tag, id, notify);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void ensureChannel(ChannelConfig channelConfig, boolean recreate, boolean disableSound) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (notificationManager == null) {
            return;
        }

        String channelId = channelConfig.id;
        String channelName = channelConfig.name;

        // A missing channel is created; an existing one is left untouched unless recreate is true,
        // so its sound and name stay as they were.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSound(disableSound, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            if (recreate) {
                notificationManager.deleteNotificationChannel(channelId);
                NotificationChannel channel2 = new NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelSound(disableSound, channel2);
                notificationManager.createNotificationChannel(channel2);
            }
        }
    }

    private void applyChannelSound(boolean disableSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (disableSound) {
                // Disabled sound also turns lights and vibration off below.
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                // Otherwise the system default notification sound plays with default audio
                // attributes, and lights and vibration are enabled even though the pattern is
                // empty.
                Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
                channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!disableSound);
            channel.enableVibration(!disableSound);

        }
    }

    public void showAlertNotification(Context context, ChannelConfig channelConfig, int notifyId, PendingIntent pendingIntent, String defaultTitle, String defaultContent, String title, String content, int pushStyle, String pictureUrl, String ringtone) {
        // ringtone must be non-null because getSoundUri calls equals on it; an unknown key yields
        // null, leaving the builder and channel without a custom sound.
        Uri soundUri = getSoundUri(context,ringtone);
        // Tokens are filled only when both title and content are non-empty; otherwise both fall
        // back to the defaults and the custom layout is skipped, even for styles one and two.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            final String DEFAULT_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The stored id serves as the user name, falling back to DEFAULT_NAME when empty.
            String userName = PrefsManager.getInstance().getStoredId();
            if (TextUtils.isEmpty(userName)) {
                userName = DEFAULT_NAME;
            }

            final String DEFAULT_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = ServiceManager.getInstance().getAccountService();
            // The account token is always replaced with DEFAULT_ACCOUNT here.
            String userAccount = DEFAULT_ACCOUNT;

            // Every occurrence is replaced; e.g. with stored id u1, "Hi " followed by the token
            // becomes "Hi u1".
            if (title.contains(nameToken)) {
                title = title.replace(nameToken, userName);
            }

            if (title.contains(accountToken)) {
                title = title.replace(accountToken, userAccount);
            }

            if (content.contains(nameToken)) {
                content = content.replace(nameToken, userName);
            }

            if (content.contains(accountToken)) {
                content = content.replace(accountToken, userAccount);
            }

            // Styles one and two post through the custom layout and return early; any other style
            // continues with the standard builder.
            if (pushStyle == styleOne || pushStyle == styleTwo) {
                showCustomNotification(context, channelConfig, notifyId, pendingIntent, title, content, pushStyle, pictureUrl,soundUri);
                return;
            }
        } else {
            title = defaultTitle;
            content = defaultContent;
        }

        Notification.Builder builder = createBuilder(context, pendingIntent,soundUri);
        // Html.fromHtml lets the title and content carry simple HTML markup.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));

        // Style three posts without the large app icon.
        if (pushStyle != styleThree) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Creates a high-importance channel with the alert sound and binds the builder to it on O
        // and later.
        bindChannel(channelConfig, soundUri, builder, notificationManager);

        Notification notification = builder.build();
        // Device type 5 also gets FLAG_ONGOING_EVENT; assigning flags directly replaces whatever
        // build() set.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posted without a tag, so another alert with the same notifyId replaces this one.
        notificationManager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
    }

    private void showCustomNotification(Context context, ChannelConfig channelConfig, int notifyId, PendingIntent pendingIntent, String title, String content, int pushStyle, String pictureUrl,Uri soundUri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));


        // Stays 0 when no image slot applies; 0 later means posting without a picture.
        int ivResId = 0;
        switch (pushStyle) {
            // Style 1 shows the right image, style 2 the left, and any other style hides both.
            case 1:
                ivResId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                ivResId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }
        // Keeps a failure while probing the system text color from stopping the notification.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context, pendingIntent,soundUri);
        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bindChannel(channelConfig, soundUri, builder, notificationManager);

        Notification notification = builder.build();
        // Custom notifications are always ongoing plus auto-cancel, whatever the device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        final int finalIvResId = ivResId;
        final NotificationManager manager=notificationManager;
        final Notification notification1=notification;
        final int id=notifyId;
        final Context context1=context;
        // Posts at once when there is no image slot or URL; otherwise posting waits for Glide.
        if (finalIvResId == 0 || TextUtils.isEmpty(pictureUrl)) {
            if (manager != null) {
                manager.notify(id, notification1);
                PushAutoTrackHelper.onNotify(manager, id, notification1);
            }
        } else {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    // The load is tied to the application context, so it does not depend on the
                    // lifecycle of the passed Context.
                    Glide.with(context1.getApplicationContext())
                            .asBitmap()
                            .load(pictureUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // On failure the notification is still posted, just without
                                    // the picture; returning false lets Glide carry on with its
                                    // usual failure handling.
                                    if (manager != null) {
                                        manager.notify(id, notification1);
                                        PushAutoTrackHelper.onNotify(manager, id, notification1);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // The bitmap goes into the chosen image view before posting;
                                    // returning true marks the resource as handled here.
                                    remoteViews.setImageViewBitmap(finalIvResId, resource);
                                    if (manager != null) {
                                        manager.notify(id, notification1);
                                        PushAutoTrackHelper.onNotify(manager, id, notification1);
                                    }
                                    return true;
                                }
                            }).submit();
                }
            });
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // The small icon variant depends on DeviceInfo.isSpecialDevice().
        int pushIconBgRes =  DeviceInfo.isSpecialDevice()?R.drawable.business_app_icon_small:R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(pushIconBgRes)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike ensureChannel, this does not check whether the channel exists or delete it; it
     * creates it with IMPORTANCE_HIGH on every alert.
     */
    private void bindChannel(ChannelConfig channelConfig, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String  channelId = channelConfig.id;
            String channelName = channelConfig.name;

            NotificationChannel channel2 = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applySound(soundUri, channel2);
            notificationManager.createNotificationChannel(channel2);
            builder.setChannelId(channelConfig.id);
        }
    }


    private void applySound(Uri soundUri, NotificationChannel channel2) {
        // A null URI leaves the channel's sound as the platform sets it.
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel2.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Builds a resource URI from the package name and the raw resource id for the two known keys,
     * else returns null.
     */
    private Uri getSoundUri(Context context,String ringtone) {
        Uri soundUri;
        if (ringtone.equals(defaultSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (ringtone.equals(goldSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            soundUri = null;
        }
        return soundUri;
    }

    /**
     * Compares the default title text color with black; text far from black, e.g. white at
     * distance about 441.7, means a dark background, so custom colors are applied.
     */
    private boolean isDarkBackground(Context context) {
        int backgroundColor = Color.BLACK;
        int textColor = getDefaultTextColor(context);
        return !isColorSimilar(backgroundColor, textColor);
    }

    private int getDefaultTextColor(Context context) {
        // Builds an empty notification and inflates its standard layout to read the system's
        // actual text color.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        // On API 24 and later the builder creates the content view; earlier versions read the
        // built notification's contentView.
        RemoteViews remoteViews = Build.VERSION.SDK_INT >= 24 ? builder.createContentView() : notification.contentView;
        int layoutId = remoteViews.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // Prefers the standard title view's color and falls back to searching the layout.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    /**
     * Euclidean RGB distance with a limit of 180: black against 0x555555 gives about 147.2
     * (similar), while black against 0x808080 gives about 221.7 (not similar).
     */
    private boolean isColorSimilar(int colorA, int colorB) {
        colorA = setAlphaComponent(colorA);
        colorB = setAlphaComponent(colorB);
        int redDelta = Color.red(colorA) - Color.red(colorB);
        int greenDelta = Color.green(colorA) - Color.green(colorB);
        int blueDelta = Color.blue(colorA) - Color.blue(colorB);
        double distance = Math.sqrt(redDelta * redDelta + greenDelta * greenDelta + blueDelta * blueDelta);

        return distance < 180.0d;
    }

    /**
     * Sets the alpha byte to 0xFF, leaving the RGB bytes unchanged.
     */
    private int setAlphaComponent(int color) {
        return color |= (0xFF << 24);
    }

    /**
     * Breadth-first walk: child groups join the end of the list while the head is scanned and then
     * removed. The last TextView whose color is not -1 (opaque white as an ARGB int) wins, and 0
     * is returned if none qualifies.
     */
    private int findTextColor(ViewGroup viewGroup) {
        LinkedList<ViewGroup> stack = new LinkedList<ViewGroup>();
        stack.add(viewGroup);
        int color = 0;
        while (stack.size() > 0) {
            ViewGroup poll = stack.getFirst();
            for (int i = 0; i < poll.getChildCount(); i++) {
                if (poll.getChildAt(i) instanceof ViewGroup) {
                    stack.add((ViewGroup) poll.getChildAt(i));
                } else if (poll.getChildAt(i) instanceof TextView) {
                    if (((TextView) poll.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) poll.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            stack.remove(poll);
        }
        return color;
    }

}
