/*
 * Tracks open Activities through lifecycle callbacks. It records them in creation order and
 * remembers which one is resumed, and it also resumes and pauses UsageTimer as Activities come and
 * go. register must run once before anything is tracked. All shared state is read and changed
 * under the instance lock.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.UsageTimer;

/**
 * 记录当前打开的 Activity：通过 Application.ActivityLifecycleCallbacks 维护，
 * 启动时调用 register(Application) 注册一次
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Weak references so that the list never keeps a destroyed Activity alive; entries whose
     * target was collected are pruned by remove.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * The Activity resumed most recently, cleared on its pause or destroy.
     */
    private WeakReference<Activity> resumed;
    /**
     * The Application already registered with, so that repeating register with it adds no second
     * set of callbacks.
     */
    private Application registered;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        // A null application or one already registered is ignored; a different application is
        // registered too and becomes the remembered one.
        if (registered == application || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = application;
    }

    /** 前台（已 resume）的 Activity，没有时取栈顶 */
    public synchronized Activity getCurrentActivity() {
        // The resumed Activity wins unless it was collected or is finishing; then the newest live
        // entry in the list is used.
        Activity activity = resumed == null ? null : resumed.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return getTopActivity();
    }

    /** 最后打开且未结束的 Activity */
    public synchronized Activity getTopActivity() {
        // Scans from the newest entry back, skipping collected and finishing Activities; null when
        // none is left.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** 栈顶页面的类名 */
    public String getTopPageName() {
        // Not synchronized itself, but getTopActivity takes the lock.
        Activity activity = getTopActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    /** 栈顶页面实例的标识 */
    public String getTopPageId() {
        Activity activity = getTopActivity();
        // An identity hash in hex, for example 255 becomes "ff"; "" when there is no top Activity.
        return activity == null ? "" : Integer.toHexString(System.identityHashCode(activity));
    }

    /**
     * Only called from synchronized callbacks, so it runs under the lock. It walks backwards so
     * removing an entry does not shift the ones still to check, and it also drops entries whose
     * Activity was collected.
     */
    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps an Activity from being listed twice if it is reported as created
        // again, and moves it to the top.
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        // UsageTimer is resumed on every Activity resume and paused on every pause.
        UsageTimer.getInstance().resume();
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Cleared only when the paused Activity is the one recorded, so a pause that arrives after
        // another Activity's resume does not wipe the newer record.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
        UsageTimer.getInstance().pause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
        // Also cleared here in case an Activity is destroyed while still recorded as resumed.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
