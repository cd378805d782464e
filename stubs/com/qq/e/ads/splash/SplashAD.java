/**
 * Stand-in for Tencent GDT's ad SDK (com.qq.e): a splash, a plain panel with a Skip button shown in the
 * container it is given. It has no length, so its count-down ends (tick 0) as soon as it shows; Skip
 * removes it and dismisses it.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final Map<String, Object> extraInfo;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        extraInfo = StandIn.extraInfo(posId);
    }

    /** Loads without showing; the ad is good for half an hour (the stand-in's own choice). */
    public void fetchAdOnly() {
        StandIn.post(() -> {
            if (StandIn.canServe(posId)) {
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            } else {
                listener.onNoAD(new AdError(StandIn.ERROR_NO_SLOT, StandIn.NO_SLOT));
            }
        });
    }

    public void showAd(ViewGroup container) {
        View[] panel = new View[1];
        panel[0] = StandIn.panel(container.getContext(), "Skip", listener::onADClicked, () -> {
            StandIn.remove(panel[0]);
            listener.onADDismissed();
        });
        StandIn.onFirstShow(panel[0], () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
        });
        container.addView(panel[0], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
