/**
 * Stand-in for Tencent GDT's ad SDK (com.qq.e): one express ad, itself the plain ad view (a solid-colour panel
 * with a Close button). Exposure when it is on screen, click on a tap, Close removes it and reports onADClosed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        extraInfo = StandIn.extraInfo(posId);
        StandIn.dress(this, "Close", () -> listener.onADClicked(this), () -> {
            StandIn.remove(this);
            listener.onADClosed(this);
        });
        StandIn.onFirstShow(this, () -> listener.onADExposure(this));
    }

    /** Drawn at once. */
    public void render() {
        StandIn.post(() -> listener.onRenderSuccess(this));
    }

    /** The price of the ad: nothing is paid for the stand-in's ads. */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return 0;
            }

            @Override
            public String getECPMLevel() {
                return "0";
            }
        };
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
