/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): loads native ads, answering with one plain ad built from the request. */
package com.sigmob.windad.natives;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The bid token is ignored, unlike Sigmob's SDK, which loads over the network; the answer is
     * posted later and depends only on whether StandIn.canServe accepts the placement.
     */
    public void loadAd(String bidToken) {
        String id = request.placementId;
        StandIn.post(() -> {
            if (StandIn.canServe(id)) {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(id)), id);
            } else {
                listener.onAdError(new WindAdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT), id);
            }
        });
    }

    public void destroy() {
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
