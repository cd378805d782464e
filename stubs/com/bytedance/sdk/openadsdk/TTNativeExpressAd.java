/**
 * Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded express (ready-drawn) ad. Its view is a
 * plain panel with a Close button; shown in a container (banner, feed, draw) or in a full-screen Dialog
 * (interstitial). Close goes to the dislike callback if one is set, else to onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> extraInfo;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean canInterruptVideoPlay;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        extraInfo = StandIn.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = StandIn.panel(context, "Close", () -> {
                if (listener != null) listener.onAdClicked(view, 0);
            }, this::close);
            StandIn.onFirstShow(view, () -> {
                if (listener != null) listener.onAdShow(view, 0);
            });
        }
        return view;
    }

    /** Draws the view; it is ready at once, at the size the slot asked for. */
    public void render() {
        View rendered = getExpressAdView();
        StandIn.post(() -> {
            if (listener != null) listener.onRenderSuccess(rendered, slot.expressWidth, slot.expressHeight);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        View content = getExpressAdView();
        StandIn.remove(content);
        dialog = StandIn.fullScreen(activity, content, this::dismissed);
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        StandIn.remove(view);
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "Close", false);
        } else {
            dismissed();
        }
    }

    private void dismissed() {
        if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
    }

    public void destroy() {
        if (dialog != null) dialog.dismiss();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
