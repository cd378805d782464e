package com.polestar.core.adcore.ad.controller;

import android.app.Application;

/** Stand-in for the maker's ad SDK (com.polestar.core): shows the video tip while a video ad plays. */
public class j {
    private static j instance;

    private final VideoTips tips;

    private j(Application application) {
        this.tips = VideoTips.of(application);
    }

    public static synchronized j a(Application application) {
        if (instance == null) {
            instance = new j(application);
        }
        return instance;
    }

    /** Shows the tip. */
    public void a(String tips) {
        this.tips.show(tips);
    }

    /** The video ended: takes the tip away. */
    public void a() {
        tips.hide();
    }
}
