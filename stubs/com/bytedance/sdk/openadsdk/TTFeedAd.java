/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): a loaded feed ad. */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot) {
        super(slot);
    }
}
