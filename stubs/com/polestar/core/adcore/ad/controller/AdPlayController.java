/*
 * Keeps one shared instance, made on first call; three methods show a tip through VideoTips, and
 * the other three hide it.
 */
package com.polestar.core.adcore.ad.controller;

import android.app.Application;

/** Stand-in for the maker's ad SDK (com.polestar.core): shows the video tip while a video ad plays. */
public class AdPlayController {
    private static AdPlayController instance;

    private final VideoTips tips;

    private AdPlayController(Application application) {
        this.tips = VideoTips.of(application);
    }

    public static synchronized AdPlayController getInstance(Application application) {
        if (instance == null) {
            instance = new AdPlayController(application);
        }
        return instance;
    }

    public static AdPlayController of(Application application) {
        return getInstance(application);
    }

    public void showTips(String tips) {
        this.tips.show(tips);
    }

    public void showVideoTips(String tips) {
        this.tips.show(tips);
    }

    public void startPlay(String tips) {
        this.tips.show(tips);
    }

    public void finishPlay() {
        tips.hide();
    }

    public void onVideoComplete() {
        tips.hide();
    }

    public void release() {
        tips.hide();
    }
}
