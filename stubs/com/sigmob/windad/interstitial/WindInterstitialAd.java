/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): an interstitial. show() gets no Activity, so it opens
 * adstandin.StandInActivity (a plain full-screen panel); its video has no length, so it plays to the end
 * as soon as it shows.
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        String id = request.placementId;
        StandIn.post(() -> {
            if (StandIn.canServe(id)) {
                ready = true;
                listener.onInterstitialAdPreLoadSuccess(id);
                listener.onInterstitialAdLoadSuccess(id);
            } else {
                listener.onInterstitialAdLoadError(new WindAdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ad over the current app; the options are not used. */
    public void show(HashMap<String, String> options) {
        String id = request.placementId;
        ready = false;
        StandIn.fullScreenPage(StandIn.appContext(), () -> {
            listener.onInterstitialAdPlayStart(id);
            listener.onInterstitialAdPlayEnd(id);
        }, () -> listener.onInterstitialAdClicked(id), () -> listener.onInterstitialAdClosed(id));
    }

    public void destroy() {
        ready = false;
    }
}
