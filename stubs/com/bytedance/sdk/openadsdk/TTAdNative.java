/**
 * Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): the ad loader. Every load answers on the main
 * thread through the listener it is given, with a plain ad built from the slot (no server is reached), or
 * with onError when the slot has no id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final String NO_SLOT = "empty code id";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                // Like the other list loads here, this always answers with a one-ad list, whatever
                // adCount the slot asks for, where the SDK can return up to that many ads.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot)));
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot)));
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(slot)));
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                listener.onInteractionAdLoad(new TTInteractionAd(slot));
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
                listener.onFullScreenVideoAdLoad(ad);
                // The cached callback comes right after the load callback in this stub, since
                // nothing is downloaded, while the SDK calls it only once the video is cached; the
                // no-argument overload is never called here.
                listener.onFullScreenVideoCached(ad);
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                TTRewardVideoAd ad = new TTRewardVideoAd(slot);
                listener.onRewardVideoAdLoad(ad);
                // As with the full-screen video, the reward video is reported cached at once
                // instead of after a download.
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(StandIn.ERROR_NO_SLOT, NO_SLOT);
            }
        });
    }

    /** The splash is made at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        StandIn.post(() -> {
            if (StandIn.canServe(slot)) {
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
            } else {
                listener.onSplashLoadFail(new CSJAdError(StandIn.ERROR_NO_SLOT, NO_SLOT));
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
