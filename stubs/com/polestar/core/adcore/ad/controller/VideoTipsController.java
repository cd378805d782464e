package com.polestar.core.adcore.ad.controller;

import android.app.Application;

/** Stand-in for the maker's ad SDK (com.polestar.core): shows the video tip while a video ad plays. */
public class VideoTipsController {
    private static VideoTipsController instance;

    private final VideoTips tips;

    private VideoTipsController(Application application) {
        this.tips = VideoTips.of(application);
    }

    public static synchronized VideoTipsController getInstance(Application application) {
        if (instance == null) {
            instance = new VideoTipsController(application);
        }
        return instance;
    }

    public void onVideoShow(String tips) {
        this.tips.show(tips);
    }

    public void onVideoComplete() {
        tips.hide();
    }
}
