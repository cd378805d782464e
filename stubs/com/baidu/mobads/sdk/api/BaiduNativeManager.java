/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): loads native (feed) and express ads. Every load answers
 * on the main thread through the listener it is given, with one plain ad built from the request (no server is
 * reached), or with onNoAd when there is no ad place id.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private final boolean cacheVideoOnlyWifi;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.cacheVideoOnlyWifi = cacheVideoOnlyWifi;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(adPlaceId)) {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId)));
            } else {
                listener.onNoAd(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.canServe(adPlaceId)) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, parameters)));
            } else {
                listener.onNoAd(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
