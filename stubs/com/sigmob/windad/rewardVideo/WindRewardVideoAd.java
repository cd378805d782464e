/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): a rewarded video. show() gets no Activity, so it opens
 * adstandin.StandInActivity (a plain full-screen panel); the video has no length, so it plays to the end
 * and rewards as soon as it shows.
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                listener.onRewardAdPreLoadSuccess(id);
                listener.onRewardAdLoadSuccess(id);
            } else {
                listener.onRewardAdLoadError(new WindAdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT), id);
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
            listener.onRewardAdPlayStart(id);
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
        }, () -> listener.onRewardAdClicked(id), () -> listener.onRewardAdClosed(id));
    }

    public void destroy() {
        ready = false;
    }
}
