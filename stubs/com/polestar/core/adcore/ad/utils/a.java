package com.polestar.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): keeps the splash ad whose small "click-eye"
 * view stays on screen after the splash closes, and moves that view into its new container.
 */
public class a {
    private static a instance;

    private Object splashAd;
    private View splashView;
    private boolean ready;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Keeps the splash ad and its view (the decor view is where it is shown). */
    public void a(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
    }

    /** The click-eye view is ready to be shown. */
    public void a(boolean ready) {
        this.ready = ready;
    }

    /** Whether a click-eye splash is kept. */
    public boolean d() {
        return splashAd != null || ready;
    }

    /** Forgets the kept splash. */
    public void b() {
        splashAd = null;
        splashView = null;
        ready = false;
    }

    /** Moves the view into the container, then tells the callback it is done (no animation). */
    public void a(View view, ViewGroup container, a_2 callback) {
        if (view != null && container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        if (callback != null) {
            callback.a(100);
            callback.a();
        }
    }

    /** Progress and end of moving the click-eye view. */
    public interface a_2 {
        void a(int progress);

        void a();
    }
}
