/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded feed ad (an image ad: no video view). */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot) {
        super(slot);
    }

    /** The video view of a video ad; an image ad has none. */
    public View getAdView() {
        return null;
    }
}
