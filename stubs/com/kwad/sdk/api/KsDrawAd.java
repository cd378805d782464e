/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk): a draw (full-screen feed) ad, a plain panel; its video has no
 * length, so it plays to the end as soon as it is on screen.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsDrawAd {
    private AdInteractionListener listener;
    private View view;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Activity activity) {
        if (view == null) {
            view = StandIn.panel(activity, null, () -> {
                if (listener != null) listener.onAdClicked();
            }, null);
            StandIn.onFirstShow(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                    listener.onVideoPlayEnd();
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
