/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): an interstitial, shown as a plain full-screen Dialog.
 * Its material is made with it, so a load also reports it cached (onAdCacheSuccess, onVideoDownloadSuccess).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        StandIn.post(() -> {
            if (!StandIn.canServe(adPlaceId)) {
                listener.onNoAd(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        StandIn.fullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }

    /** Nothing is paid for the stand-in's ads. */
    public String getECPMLevel() {
        return "0";
    }

    /** No server is told of bidding results. */
    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }
}
