/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded native ad. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTNativeAd {
    private final Map<String, Object> extraInfo;

    TTNativeAd(AdSlot slot) {
        extraInfo = StandIn.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void destroy() {
    }
}
