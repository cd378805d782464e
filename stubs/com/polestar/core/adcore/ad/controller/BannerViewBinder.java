package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): ties a banner view to its container, so that the
 * banner is released (the given action runs once) when the container leaves the window.
 */
public class BannerViewBinder {

    public static void bind(ViewGroup container, View bannerView, Runnable release) {
        ReleaseOnDetach.watch(container, release);
    }
}
