/*
 * Push setup, Activity attach and detach, notifications and start, stop and activation, reached
 * through the router. The default methods map alternative names onto the abstract members.
 * handlePayload and getPushPayload share one value, stored with setClassPath and read back with
 * getClassName.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push service (implemented by unnamed.PushServiceImpl; ServiceManager falls back to a logging one).
 * The default methods are the names callers use for members declared under another name.
 */
public interface IPushService extends IProvider {

    void attachActivity(Activity activity);

    void setupApplication(Application application);

    void initApplication(Application application);

    void detachActivity(Activity activity);

    void showNotification(Context context, int currentIndex, PendingIntent pendingIntent, String channelId, String channelName, String channelDescription, String fileName, int notificationId, String title, String content);

    void start();

    void stop();

    void activate();

    String getClassName();

    void setClassPath(String classPath);

    /**
     * Casts the application context to Application, so it throws ClassCastException when that
     * context is not the Application instance.
     */
    default void initPush(Context context) {
        initApplication((Application) context.getApplicationContext());
    }

    /**
     * bindPush goes to setupApplication, whereas initPush goes to initApplication; the two are
     * separate steps.
     */
    default void bindPush(Application application) {
        setupApplication(application);
    }

    /**
     * Stores the payload as the class path, which getPushPayload then returns through
     * getClassName.
     */
    default void handlePayload(String payload) {
        setClassPath(payload);
    }

    default String getPushPayload() {
        return getClassName();
    }

    /**
     * Only calls activate; no account data is passed along.
     */
    default void onAccountChanged() {
        activate();
    }
}
