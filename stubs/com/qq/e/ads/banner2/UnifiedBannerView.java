/**
 * Stand-in for Tencent GDT's ad SDK (com.qq.e): a banner, itself the plain ad view (one solid-colour panel with
 * a Close button). Exposure when it is on screen, click on a tap, Close removes it and reports onADClosed.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extras, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        extraInfo = StandIn.extraInfo(posId);
        StandIn.dress(this, "Close", listener::onADClicked, () -> {
            StandIn.remove(this);
            listener.onADClosed();
        });
        StandIn.onFirstShow(this, listener::onADExposure);
    }

    /** The banner does not change, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.canServe(posId)) {
                listener.onADReceive();
            } else {
                listener.onNoAD(new AdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT));
            }
        });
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

    public void destroy() {
        StandIn.remove(this);
    }
}
