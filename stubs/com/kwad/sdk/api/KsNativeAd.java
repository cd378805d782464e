/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk): one native ad, plain data built from the request (title "Ad",
 * the position id as description, a plain one-colour image, no video, not an app ad). A tap on a registered
 * click view fires onAdClicked; the container on screen fires onAdShow.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final long posId;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAdDescription() {
        return String.valueOf(posId);
    }

    public String getAppIconUrl() {
        return StandIn.IMAGE_URL;
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    /** 2: a single image (1 would be a video). */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(StandIn.IMAGE_URL));
    }

    /** An image ad has no video view. */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container != null) {
            StandIn.onFirstShow(container, () -> listener.onAdShow(this));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
