/*
 * Push service where only two things do work: showNotification forwards to the NotificationHelper
 * singleton for the given context, and setClassPath/getClassName keep one string. Every other
 * IPushService method has an empty body, so calling them in any order has no effect.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.syvetor.business.router.push.IPushService;

/**
 * Push service without a push SDK: shows notifications through NotificationHelper and keeps the
 * payload of the push that opened the app (handlePayload/getPushPayload).
 */
public class PushServiceImpl implements IPushService {

    /**
     * Written only by setClassPath and read by getClassName; null until the first set, and each
     * set overwrites the previous value.
     */
    private String payload;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void setupApplication(Application application) {
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void detachActivity(Activity activity) {
    }

    @Override
    public void showNotification(Context context, int currentIndex, PendingIntent pendingIntent, String channelId, String channelName, String channelDescription, String fileName, int notificationId, String title, String content) {
        // A new ChannelConfig is built from channelId and channelName on each call; title and
        // content are passed twice in the helper's argument list, followed by currentIndex, null
        // and fileName.
        NotificationHelper.getInstance(context).showAlertNotification(context, new ChannelConfig(channelId, channelName), notificationId,
                pendingIntent, title, content, title, content, currentIndex, null, fileName);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void activate() {
    }

    @Override
    public String getClassName() {
        return payload;
    }

    @Override
    public void setClassPath(String classPath) {
        this.payload = classPath;
    }
}
