/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk): a splash, a plain panel with a Skip button; Skip removes it
 * and reports onSkippedAd.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public View getView(Activity activity, SplashScreenAdInteractionListener listener) {
        View[] view = new View[1];
        view[0] = StandIn.panel(activity, "Skip", listener::onAdClicked, () -> {
            StandIn.remove(view[0]);
            listener.onSkippedAd();
        });
        StandIn.onFirstShow(view[0], listener::onAdShowStart);
        return view[0];
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
