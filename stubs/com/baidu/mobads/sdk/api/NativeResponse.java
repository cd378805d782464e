/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): one native ad, plain data built from the request
 * (title "Ad", the ad place id as description, a plain one-colour image, no video). A tap on a registered view
 * fires onAdClick; the container on screen fires onADExposed.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeResponse {
    private final String adPlaceId;

    NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return adPlaceId;
    }

    public String getIconUrl() {
        return StandIn.IMAGE_URL;
    }

    public String getImageUrl() {
        return StandIn.IMAGE_URL;
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    /** No video. */
    public String getVideoUrl() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    /** 0: no particular style (the stand-in's ads are one plain image). */
    public int getStyleType() {
        return 0;
    }

    /** 0: the ad neither opens a page nor downloads an app. */
    public int getAdActionType() {
        return 0;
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

    /** No server is told of impressions. */
    public void recordImpression(View view) {
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        if (container != null) {
            StandIn.onFirstShow(container, listener::onADExposed);
        }
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
