package com.polestar.core.adcore.ad.controller;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): shared by the three video-tips controllers
 * (AdPlayController, VideoTipsController, j). Shows the position's video tip as a toast while a video
 * ad plays and takes it away when the video ends.
 */
final class VideoTips {
    private static VideoTips instance;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private VideoTips(Application application) {
        this.application = application;
    }

    static synchronized VideoTips of(Application application) {
        if (instance == null) {
            instance = new VideoTips(application);
        }
        return instance;
    }

    void show(String tips) {
        if (TextUtils.isEmpty(tips) || application == null) {
            return;
        }
        handler.post(() -> {
            hideNow();
            toast = Toast.makeText(application, tips, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    void hide() {
        handler.post(this::hideNow);
    }

    private void hideNow() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
