/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk): the ad loader. Every load answers on the main thread through
 * the listener it is given, with plain ads built from the scene (no server is reached), or with onError when
 * the scene has no position id.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    /** A bid token built from the request: its position id and ad count. */
    public String getBidRequestToken(KsScene scene) {
        return scene.posId + ":" + scene.adNum;
    }

    /**
     * A positive position id is the only check, so any such id loads here; with the SDK, its
     * server decides whether the id can serve.
     */
    private static boolean canServe(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    /**
     * An adNum of zero or below still gives one ad here, and a larger count is always filled in
     * full; the SDK's server may return fewer ads than asked.
     */
    private static int count(KsScene scene) {
        return Math.max(1, scene.adNum);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsInterstitialAd());
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsNativeAd(scene.posId));
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsDrawAd());
            listener.onDrawAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StandIn.post(() -> {
            if (!canServe(scene)) {
                listener.onError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
