/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk): a feed ad, a plain panel with a Close button; Close removes it
 * and reports onDislikeClicked.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View view;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is stored but never read, since this stub has no video; the SDK mutes or unmutes
     * the feed ad's video with it.
     */
    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public View getFeedView(Activity activity) {
        if (view == null) {
            view = StandIn.panel(activity, "Close", () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                StandIn.remove(view);
                if (listener != null) listener.onDislikeClicked();
            });
            StandIn.onFirstShow(view, () -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
