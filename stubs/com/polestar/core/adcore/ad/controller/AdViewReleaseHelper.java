package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): releases an ad view once the layout holding it
 * leaves the window (runs the given release action once).
 */
public class AdViewReleaseHelper {

    public static void attach(ViewGroup layout, View adView, Runnable release) {
        ReleaseOnDetach.watch(layout, release);
    }
}
