/** Stand-in for Meishu's ad SDK (com.meishu.sdk): interstitial load and show callbacks (the ad is passed as Object). */
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(Object ad);

    void onAdReady(Object ad);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);

    void onAdExposure();

    void onAdClosed();
}
