/**
 * Stand-in for Meishu's ad SDK (com.meishu.sdk): loads an interstitial and answers on the main thread with a
 * plain ad built from the request (no server is reached), or, when there is no position id, with
 * onAdPlatformError and then onAdError.
 */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.loader.AdPlatformError;

public class InterstitialAdLoader {
    private final String posId;
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onAdPlatformError(new AdPlatformError("empty position id", -1));
                listener.onAdError();
                return;
            }
            InterstitialAd ad = new InterstitialAd(listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    /** Nothing is paid for the stand-in's ads. */
    public String eCPM() {
        return "0";
    }

    public void destroy() {
    }
}
