/**
 * Stand-in for Tencent GDT's ad SDK (com.qq.e): one loaded native ad, plain data built from the request (title
 * "Ad", the position id as description, a plain one-colour image, not an app ad). A tap on a registered click view fires
 * onADClicked; the bound container on screen fires onADExposed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private final String posId;
    private final Map<String, Object> extraInfo;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
        extraInfo = StandIn.extraInfo(posId);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return posId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return StandIn.IMAGE_URL;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** 1: an image ad (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    /** Not an app-download ad, so there are no app details. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onADClicked();
            });
        }
        StandIn.onFirstShow(container, () -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    /** The video is a plain panel with no length: it starts and completes as soon as it is on screen. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        StandIn.dress(mediaView, null, listener::onVideoClicked, null);
        StandIn.onFirstShow(mediaView, () -> {
            listener.onVideoInit();
            listener.onVideoLoaded(0);
            listener.onVideoReady();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    /** Nothing plays, so there is nothing to resume. */
    public void resume() {
    }

    public void destroy() {
    }

    /** Nothing is paid for the stand-in's ads. */
    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return String.valueOf(getECPM());
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** No server is told of bidding results. */
    public void sendWinNotification(Number price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
