/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a splash, a plain panel with a Skip button shown in
 * the container it is given; Skip removes it and dismisses it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.canServe(adPlaceId)) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed(StandIn.NO_SLOT);
            }
        });
    }

    public void show(ViewGroup container) {
        view = StandIn.panel(container.getContext(), "Skip", listener::onAdClick, () -> {
            StandIn.remove(view);
            listener.onAdDismissed();
        });
        StandIn.onFirstShow(view, listener::onAdPresent);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void destroy() {
        if (view != null) StandIn.remove(view);
    }

    /** Nothing is paid for the stand-in's ads. */
    public String getECPMLevel() {
        return "0";
    }

    /** No server is told of bidding results. */
    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }
}
