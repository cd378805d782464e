package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of an ad's events. The controllers hand each event to call(String) as JSON holding the ad id
 * and the event code under TYPE_AD_KEY (1 loaded, 2 failed, 3 clicked, 4 shown, 5 show failed, 6 closed,
 * 7 video finished, 8 stimulated, 9 rewarded / banner laid out, 10 skipped). A handler that overrides the
 * on* callbacks instead gets them from dispatch(event).
 */
@FunctionalInterface
public interface AdEventListener {

    String TYPE_AD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CUR_DURATION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TOTAL_DURATION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    int AD_PRELOAD = 1;
    int AD_FAIL = 2;
    int AD_CLICK = 3;
    int AD_SHOW = 4;
    int AD_SHOW_FAIL = 5;
    int AD_FINISH = 6;
    int AD_PROGRESS = 11;

    int BANNER_FEED_AD = 1;

    void call(String event);

    /** Hands an event from call(String) to the matching on* callback. */
    default void dispatch(String event) {
        int type;
        try {
            type = new JSONObject(event).optInt(TYPE_AD_KEY);
        } catch (JSONException e) {
            return;
        }
        switch (type) {
            case AD_PRELOAD: onAdLoaded(); break;
            case AD_FAIL: case AD_SHOW_FAIL: onFail(); break;
            case AD_CLICK: onAdClick(); break;
            case AD_SHOW: onAdExpose(); break;
            case AD_FINISH: onAdFinish(); break;
            default: break;
        }
    }

    default void onAdLoaded() {
    }

    default void onProgress(long curDuration, long duration) {
    }

    default void onAdExpose() {
    }

    default void onAdClick() {
    }

    default void onAdFinish() {
    }

    default void onFail() {
    }

    /** where the ad is shown */
    default int place() {
        return 0;
    }
}
