/**
 * Stand-in for Meishu's ad SDK (com.meishu.sdk): a loaded interstitial, shown as a plain full-screen Dialog
 * (one solid-colour panel with a Close button): exposure when it shows, click on a tap, onAdClosed on Close.
 */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meishu.sdk.core.loader.InteractionListener;

public class InterstitialAd {
    private final InterstitialAdListener listener;
    private InteractionListener interactionListener;

    InterstitialAd(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** The advertiser data of the ad: the stand-in's ads have none. */
    public Data getData() {
        return null;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.DKGRAY);
        panel.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked();
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        panel.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(panel);
        dialog.setOnShowListener(d -> listener.onAdExposure());
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }

    public interface Data {
        String getAderId();
    }
}
