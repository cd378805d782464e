/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): a splash, a plain panel with a Skip button shown in the
 * container it is given; Skip removes it and reports onSplashAdSkip, then onSplashAdClose.
 */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View view;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The bid token is ignored and nothing is fetched: any non-empty placement id loads at once,
     * unlike the SDK, which requests an ad from its server.
     */
    public void loadAd(String bidToken) {
        String id = request.placementId;
        StandIn.post(() -> {
            if (StandIn.canServe(id)) {
                ready = true;
                listener.onSplashAdLoadSuccess(id);
            } else {
                listener.onSplashAdLoadFail(new WindAdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String id = request.placementId;
        ready = false;
        view = StandIn.panel(container.getContext(), "Skip", () -> listener.onSplashAdClick(id), () -> {
            StandIn.remove(view);
            listener.onSplashAdSkip(id);
            listener.onSplashAdClose(id);
        });
        StandIn.onFirstShow(view, () -> listener.onSplashAdShow(id));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void destroy() {
        if (view != null) StandIn.remove(view);
    }
}
