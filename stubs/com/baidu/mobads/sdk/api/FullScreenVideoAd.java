/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a full-screen video. show() gets no Activity, so it
 * opens adstandin.StandInActivity (a plain full-screen panel); the video has no length, so it completes as soon as it
 * shows, and closing reports it fully played (1).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private final boolean useSurfaceView;
    private RequestParameters parameters;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.canServe(adPlaceId)) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed(StandIn.NO_SLOT);
            }
        });
    }

    public void show() {
        StandIn.fullScreenPage(context, () -> {
            listener.onAdShow();
            listener.playCompletion();
        }, listener::onAdClick, () -> listener.onAdClose(1f));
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

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
