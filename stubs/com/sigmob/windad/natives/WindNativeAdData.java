/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): one native ad, plain data built from the request (title "Ad",
 * the placement id as description, a plain one-colour image, no video). A tap on a registered view fires
 * onAdClicked; the container on screen fires onAdExposed.
 */
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeAdData {
    private final String placementId;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return placementId;
    }

    public String getIconUrl() {
        return StandIn.IMAGE_URL;
    }

    public String getCTAText() {
        return "";
    }

    /** 2: an image ad (1 would be a video). */
    public int getAdPatternType() {
        return 2;
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        if (container != null) {
            StandIn.onFirstShow(container, listener::onAdExposed);
        }
    }

    /** Fills the image views with the ad's plain image. */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        }
    }

    /** The video is a plain panel with no length: it loads, starts and completes as soon as it is on screen. */
    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        mediaLayout.setBackgroundColor(Color.DKGRAY);
        StandIn.onFirstShow(mediaLayout, () -> {
            listener.onVideoLoad();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    /** Nothing plays, so there is nothing to pause or resume. */
    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
