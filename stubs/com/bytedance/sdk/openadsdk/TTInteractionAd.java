/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded interstitial, shown as a plain full-screen Dialog. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTInteractionAd {
    private final Map<String, Object> extraInfo;
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        extraInfo = StandIn.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        StandIn.fullScreen(activity, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onAdDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
