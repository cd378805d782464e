package com.polestar.core.adcore.core;

import android.app.Application;
import android.content.Context;

/** Stand-in for the maker's ad SDK (com.polestar.core): the application context the SDK was started with. */
public class SdkContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** Keeps the application context of the first context the SDK sees (init, or the first AdWorker). */
    static void remember(Context c) {
        if (c == null) {
            return;
        }
        Context app = c.getApplicationContext();
        if (context == null || app instanceof Application) {
            context = app != null ? app : c;
        }
    }
}
