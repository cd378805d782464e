/**
 * Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded native ad, plain data built from the
 * request (title "Ad", the code id as description, one plain large image, no video). A tap on a registered
 * view fires onAdClicked (onAdCreativeClick for creative views); the container on screen fires onAdShow.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final Map<String, Object> extraInfo;
    private final String codeId;

    TTNativeAd(AdSlot slot) {
        extraInfo = StandIn.extraInfo(slot);
        codeId = slot.codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return codeId;
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage(StandIn.IMAGE_URL);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(StandIn.IMAGE_URL));
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        if (container != null) {
            StandIn.onFirstShow(container, () -> listener.onAdShow(this));
        }
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
