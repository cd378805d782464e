/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): one express (ready-drawn) ad, a plain panel; exposure
 * when it is on screen, click on a tap.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;
    private View view;

    ExpressResponse(Context context, RequestParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
    }

    public boolean isAdAvailable() {
        return true;
    }

    /** 0: no particular style (the stand-in's ads are one plain panel). */
    public int getStyleType() {
        return 0;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = StandIn.panel(context, null, () -> {
                if (listener != null) listener.onAdClick();
            }, null);
            StandIn.onFirstShow(view, () -> {
                if (listener != null) listener.onAdExposed();
            });
        }
        return view;
    }

    /** Drawn at once, at the size the request asked for. */
    public void render() {
        View rendered = getExpressAdView();
        StandIn.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(rendered, parameters.width, parameters.height);
        });
    }

    /** Nothing is paid for the stand-in's ads. */
    public String getECPMLevel() {
        return "0";
    }

    /** No server is told of bidding results. */
    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
