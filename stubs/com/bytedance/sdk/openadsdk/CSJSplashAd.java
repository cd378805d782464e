/**
 * Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad, a plain panel with a Skip
 * button shown in the container it is given. Skip removes it and closes it (close type 1, skipped).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CSJSplashAd {
    private final Context context;
    private final Map<String, Object> extraInfo;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private View view;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        extraInfo = StandIn.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    /** A plain splash opens nothing: it is neither a download nor a page. */
    public int getInteractionType() {
        return 0;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = StandIn.panel(context, "Skip", () -> {
                if (listener != null) listener.onSplashAdClick(this);
            }, () -> {
                StandIn.remove(view);
                if (listener != null) listener.onSplashAdClose(this, 1);
            });
            StandIn.onFirstShow(view, () -> {
                if (listener != null) listener.onSplashAdShow(this);
            });
        }
        return view;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(getSplashView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the small after-splash view: a plain panel whose tap and Close go to the click-eye listener. */
    public void showSplashClickEyeView(ViewGroup container) {
        View[] eye = new View[1];
        eye[0] = StandIn.panel(container.getContext(), "Close", () -> {
            if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClick();
        }, () -> {
            StandIn.remove(eye[0]);
            if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClose();
        });
        container.addView(eye[0]);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
