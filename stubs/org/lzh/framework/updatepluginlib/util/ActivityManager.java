/**
 * Stand-in for UpdatePlugin's ActivityManager (org.lzh.framework.updatepluginlib.util, not served): holds
 * the application context the update code works with. registerSelf(Context) must run once at start.
 */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private Context applicationContext;

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    public void registerSelf(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("ActivityManager.get().registerSelf(context) was not called");
        }
        return applicationContext;
    }
}
