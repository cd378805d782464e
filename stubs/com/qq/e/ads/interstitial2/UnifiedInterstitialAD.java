/**
 * Stand-in for Tencent GDT's ad SDK (com.qq.e): an interstitial (half or full screen), shown as a plain
 * full-screen Dialog. Its video has no length, so it starts and completes as soon as it shows.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * The activity, extras and token are ignored in this stub, whereas the GDT SDK uses the token
     * to load the ad won in server bidding.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extras, String token) {
        this.posId = posId;
        this.listener = listener;
        extraInfo = StandIn.extraInfo(posId);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The option is only stored here and never read, whereas the GDT SDK applies it to the ad's
     * video, such as muted autoplay.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.canServe(posId)) {
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            } else {
                listener.onNoAD(new AdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT));
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        StandIn.fullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        }, listener::onADClicked, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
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

    /**
     * Does nothing in this stub, whereas the GDT SDK frees the ad here.
     */
    public void destroy() {
    }
}
